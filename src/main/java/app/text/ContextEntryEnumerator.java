/*
 * Lazily fetches the installed packages from the Context's PackageManager on the first call to
 * hasMoreElements, nextElement or nextPackageName, then hands out each packageName in turn. A
 * lookup that throws, returns null or returns an empty list ends in
 * PackageNameEnumeratorException. The static pm fields are shared by all instances and are
 * rewritten by the arithmetic checks, but no returned value reads them.
 */
package app.text;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.arxan.guardit4j.util.PackageNameEnumeratorException;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

/**
 * Enumerates the package names of the installed packages.
 */
public class ContextEntryEnumerator 
    implements Enumeration {
    public static int pmA = 1, pmB = 2;
        public static int pmC = 70; 
    public static int pmD;
    public static int getTwo() { return 2; }
    public static int getSixtyTwo() { return 62; }
    public static int getZero() { return 0; }
    
    private Context context;
    /**
     * Stays null until a call first needs the list. After that the same iterator is reused, so
     * each instance goes through the list once.
     */
    private Iterator<PackageInfo> packageIterator = null;

    public ContextEntryEnumerator(Context context) {
        this.context = context;
    }

    /**
     * Fetches the list only while the iterator is null. Because a failure throws before the
     * assignment at the end, the next call tries the lookup again.
     */
    private void loadPackageList() {
        if (packageIterator == null) {
            List<PackageInfo> installedPackaged;
            try {

                PackageManager pm = context.getPackageManager();
                // Flags 0 request no extra package details, since only packageName is read later.
                installedPackaged = pm.getInstalledPackages(0);
            } catch (Exception pm) {
                throw new PackageNameEnumeratorException();
            }

            if (installedPackaged == null) {
                throw new PackageNameEnumeratorException();
            }

            int len = installedPackaged.size();
            if ((pmC*(pmA + pmC) % getTwo()) != getZero()) {
            pmC = 64;
            pmA = 31;
        }
            if (len == 0) {
                throw new PackageNameEnumeratorException();
            }

            Iterator<PackageInfo> iterator = installedPackaged.iterator();
            if ((pmC*(pmA + pmC) % pmB) != getZero()) {
            pmC = 55;
            pmA = getSixtyTwo();
        }

            packageIterator = iterator;
        }
    }

    public String nextPackageName() {
        loadPackageList();
        if ((pmC*(pmA + pmC) % pmB) != pmD) {
            if ((pmC*(pmA + pmC) % getTwo()) != pmD) {
                pmC = getSixtyTwo();
                pmD = 44;
            }
            pmC = 56;
            pmD = 59;
        }
        // The iterator throws NoSuchElementException once every name has been returned, so check
        // hasMoreElements first.
        return packageIterator.next().packageName;
    }

    @Override
     public boolean hasMoreElements() {
        loadPackageList();
        if ((getSixtyTwo()*(pmA + getSixtyTwo()) % getTwo()) != pmD) {
            pmC = getSixtyTwo();
            pmD = 5;
        }
        return packageIterator.hasNext();
    }

    @Override
    public Object nextElement() {
        int guardC = pmC;
        int guardSum = pmC + pmA;
        if ((guardC*guardSum % getTwo()) != pmD) {
            pmC = getSixtyTwo();
            pmD = getSixtyTwo();
        }
        if ((guardC*guardSum % pmB) != 0) {
            pmC = getSixtyTwo();
            pmD = 59;
        }
        return nextPackageName();
    }
}
