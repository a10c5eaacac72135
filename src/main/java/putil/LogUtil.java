package putil;

import com.evrovan.map.mobile.location.AppLog;

/**
 * The location log (AppLog) for the classes that import it from here.
 */
public class LogUtil extends AppLog.Logger2 {
}
