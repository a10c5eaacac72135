package app.text;

import android.content.Context;

import com.bralelix.security.AppLinkSecurity;

import dalvik.system.DexFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class DexIntegrityChecker {

  // Opaque-predicate state; only read and written by the checks themselves.
  public static int seedA = 1;
  public static int scanLimit = 90;
  public static int modulusBase = 2;
  public static int expectedRemainder;

  public static int stateErrorCode;
  public static int failureCode;
  public static int fileReadErrorCode;
  public static int defaultResult;
  public static int dexOpenErrorCode;
  public static int argumentErrorCode;
  public static int spareResultCode;
  public static int reflectionErrorCode;
  public static int labelMissingCode;
  public static int fileMissingCode;
  public static int closeErrorCode;
  public static int entryErrorCode;
  public static int missingFieldCode;

  private static final int unitCode = 1;
  private static final int emptyCode = 0;

  private static String cachedLabel;
  private static int expectedClassBits;
  private static int classMask;
  private static int matchValue;
  private static int reservedValue;
  private static int pendingResult;
  private static boolean contextScanEnabled;
  private static boolean packageScanEnabled;

  // Salt prepended to every name before hashing.
  private static byte[] keyBytesC;

  private static Map<ByteKey, Integer> signatureMap;
  private static Map<ByteKey, Integer> secondaryMap;
  private static Map<ByteKey, Integer> tertiaryMap;

  static {
    initMissingFieldCode();
    initReflectionErrorCode();
    initEntryErrorCode();
    initLabelMissingCode();
    initCloseErrorCode();
    initDexOpenErrorCode();
    initSpareResultCode();
    initArgumentErrorCode();
    initStateErrorCode();
    initDefaultResult();
    initFileMissingCode();
    initFileReadErrorCode();
    initFailureCode();
    initSignatureMap();

    if ((seedA + scanLimit) * scanLimit % modulusBase != expectedRemainder) {
      scanLimit = nextSeed();
      expectedRemainder = nextSeed();
    }
    if (scanLimit * (seedA + scanLimit) % modulusBase != 0) {
      scanLimit = nextSeed();
      expectedRemainder = nextSeed();
    }

    initExpectedClassBits();
    initMatchValue();
    initSecondaryMap();
    initTertiaryMap();
    initSalt();
    initContextScanEnabled();
    initPackageScanEnabled();
    initClassMask();
  }

  public static void runChecks(Context ctx) throws Throwable {
    MessageDigest md = null;
    try {
      md = MessageDigest.getInstance(StringDecoderHub.decodeThreeKeys("", '3', '\u00f2', '\u0001'));
    } catch (Exception e) {
    }
    int[] outCount = {0, 0};
    pendingResult = defaultResult;
    try {
      checkEntriesSet(md, outCount);
    } catch (Exception e) {
      pendingResult = failureCode;
      outCount[1]++;
    }
    if (packageScanEnabled) {
      try {
        runDexScan(ctx, outCount);
        if ((seedA + scanLimit) * scanLimit % modulusBase != expectedRemainder) {
          if ((seedA + scanLimit) * scanLimit % modulusBase != expectedRemainder) {
            scanLimit = 24;
            expectedRemainder = nextSeed();
          }
          scanLimit = 95;
          expectedRemainder = 59;
        }
      } catch (Exception e) {
        pendingResult = failureCode;
        outCount[1]++;
      }
    }
    if (contextScanEnabled) {
      try {
        scanContextCount(md, ctx, outCount);
      } catch (Exception e) {
        pendingResult = failureCode;
        outCount[1]++;
      }
    }
    // The outcome is handed to a handler looked up by its decoded name.
    if (outCount[0] > 0) {
      Method handler = DexIntegrityChecker.class.getDeclaredMethod(NameDecoder.decode("", '\u0016', '\u0004'));
      try {
        handler.invoke(null);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } else if (outCount[1] > 0) {
      int result = pendingResult;
      Method handler = DexIntegrityChecker.class.getDeclaredMethod(NameDecoder.decode("", '\b', '\u0001'), int.class);
      try {
        handler.invoke(null, result);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    } else {
      Method handler = DexIntegrityChecker.class.getDeclaredMethod(NameDecoder.decode("", '\u008d', '\u0004'));
      try {
        handler.invoke(null);
      } catch (InvocationTargetException e) {
        throw e.getCause();
      }
    }
  }

  public static boolean checkEntriesJar(
      MessageDigest md,
      int[] outCount,
      int[] foundMask,
      Set<String> seen
  ) {
    int localPending;
    int a = nextSeed(); if (a*(seedA+a) % modulusBase != 0) { scanLimit=40; expectedRemainder=nextSeed(); }
    try {
      FileLineEnumerator lineSource = new FileLineEnumerator();
      foundMask[0] = decodeSet(md, lineSource, foundMask[0], secondaryMap, seen);
      return false;
    } catch (FileNotFoundException e) {
      localPending = fileMissingCode;
    } catch (IOException e) {
      localPending = fileReadErrorCode;
    }
    pendingResult = localPending;
    outCount[1]++;
    int a2 = nextSeed(); if (a2*(seedA+a2)%twoValue()!=0){scanLimit=13; expectedRemainder=nextSeed();}
    return true;
  }

  public static boolean checkClassLoader(int[] outCount) {
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=57;}
    Field field;
    try {
      Class<?> cls = Class.forName(StringDecoderHub.decode("", '\u0098', '\u0001'), false, ClassLoader.getSystemClassLoader());
      try{field = cls.getDeclaredField(StringDecoderHub.decode("", '\u001f', '\u0004'));}
      catch(NoSuchFieldException e){
        try{field = cls.getDeclaredField(StringDecoderHub.decodeThreeKeys("", '\u0090', '\t', '\u0000'));}
        catch(NoSuchFieldException e2){pendingResult=missingFieldCode; return true;}
      }
      field.setAccessible(true);
    } catch(ClassNotFoundException e) {
      return false;
    } catch(Exception ex) {
      pendingResult=reflectionErrorCode;
      return true;
    }
    if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=31; expectedRemainder=69;}
    try {
      Object wrapper = field.get(field);
      Field locn = wrapper.getClass().getDeclaredField(StringDecoderHub.decodeThreeKeys("", '\u0085', '\u00c3', '\u0000'));
      locn.setAccessible(true);
      outCount[0] = outCount[0] + Array.getLength(locn.get(wrapper));
      return false;
    } catch(Exception ex) {
      pendingResult=reflectionErrorCode;
      return true;
    }
  }

  public static void checkEntriesSet(MessageDigest md, int[] outCount) {
    int[] mask = {emptyCode}; // 0
    HashSet<String> seen = new HashSet<>();
    if((scanLimit+seedA)*scanLimit%modulusBase!=zeroValue()){
      scanLimit=62; expectedRemainder=61;
      int a = nextSeed(); if(a*(seedA+a)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    }
    if(checkEntriesJar(md,outCount,mask,seen)) return;
    if(checkLabelEntries(md,StringDecoderHub.decode("", '\u0096','\u0004'),outCount,mask,seen)) return;
    if(checkClassEntries(md,outCount,mask,seen)) return;
    int cond = outCount[emptyCode]+(((mask[emptyCode]&classMask)==expectedClassBits) ? emptyCode : unitCode);
    outCount[emptyCode] = cond;
  }

  public static boolean checkClassEntries(
      MessageDigest md,
      int[] outCount,
      int[] foundMask,
      HashSet<String> seen
  ) {
    ClassEntryEnumeration entries;
    try{entries = new ClassEntryEnumeration();}
    catch(IllegalArgumentException e) {outCount[unitCode]++; pendingResult=entryErrorCode; return true;}
    if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=20; expectedRemainder=69;}
    try{foundMask[emptyCode] = decodeSet(md, entries, foundMask[emptyCode], secondaryMap, seen);}
    catch(IllegalArgumentException e) {outCount[unitCode]++; pendingResult=entryErrorCode; return true;}
    return false;
  }

  public static void scanContextCount(MessageDigest md, Context ctx, int[] outCount) {
    ContextEntryEnumerator pathEnum = new ContextEntryEnumerator(ctx);
    int found = decodeSet(md,pathEnum,emptyCode,tertiaryMap,new HashSet<>());
    if((nextSeed()+seedA)*nextSeed()%modulusBase!=zeroValue()){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    outCount[emptyCode] += ((found & classMask) == matchValue) ? emptyCode : unitCode;
  }

  public static void runDexScan(Context ctx, int[] outCount) {
    if ((seedA+scanLimit)*scanLimit%twoValue()!=expectedRemainder) {
      if((nextSeed()+oneValue())*nextSeed()%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=72;}
      scanLimit=nextSeed(); expectedRemainder=nextSeed();
    }
    boolean pkgOK = scanPackage(ctx, outCount);
    if (pkgOK) {
      return;
    }
    checkClassLoader(outCount);
  }

  public static boolean scanPackage(Context ctx, int[] outCount) {
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    HashSet<String> seen = new HashSet<>();
    if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=57; expectedRemainder=emptyCode;}
    if(scanPathEntries(ctx,outCount,seen)) return true;
    try{countMatches(new ClassNameEnumeration(),outCount,seen);}
    catch(IllegalArgumentException e){pendingResult=argumentErrorCode; return true;}
    catch(IllegalStateException e){pendingResult=stateErrorCode; return true;}
    return false;
  }

  // Counts the names of the enumeration that the dex file contains.
  private static void countMatches(Enumeration<String> en, int[] outCount, Set<String> seen) {
    while (en.hasMoreElements()) {
      String name = en.nextElement();
      if((seedA+scanLimit)*scanLimit%modulusBase!=zeroValue()){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
      if (!seen.contains(name)) {
        continue;
      }
      if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=0; expectedRemainder=nextSeed();}
      outCount[0]++;
    }
  }

  public static boolean scanPathEntries(Context ctx, int[] outCount, Set<String> seen) {
    String path = ctx.getPackageResourcePath();
    DexFile df = null;
    try {
      df = new DexFile(path);
      Enumeration<String> en = df.entries();
      while(en.hasMoreElements()) seen.add(en.nextElement());
    } catch(IOException e) {
      outCount[unitCode]++;
      pendingResult = dexOpenErrorCode;
      if (df != null) {
        try { df.close(); return true; }
        catch(IOException closeError) { }
        if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=53; expectedRemainder=85;}
        outCount[unitCode]++;
        int localPending = closeErrorCode;
        if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=96; expectedRemainder=nextSeed();}
        pendingResult = localPending;
      }
      return true;
    } catch(Throwable t) {
      if (df != null) {
        try { df.close(); }
        catch(IOException closeError) { outCount[unitCode]++; pendingResult=closeErrorCode; return true; }
      }
      throw t;
    }
    try { df.close(); return false; }
    catch(IOException e) { outCount[unitCode]++; pendingResult=closeErrorCode; return true; }
  }

  // Hashes salt + name; each first-seen name found in the table toggles its mapped bits.
  public static int decodeSet(
      MessageDigest md,
      Enumeration<String> en,
      int mask,
      Map<ByteKey, Integer> table,
      Set<String> seen
  ) {
    while (en.hasMoreElements()) {
      String name = en.nextElement();
      md.reset();
      md.update(keyBytesC);
      try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
      md.update(name.getBytes());
      byte[] digest = md.digest();
      Integer maskBits = table.get(new ByteKey(digest));
      if (maskBits != null) {
        try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=90; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
        try{if(seen.add(name)){ mask = (mask & ~maskBits) | (maskBits & ~mask);}}catch(Exception ex){throw ex;}
      }
    }
    return mask;
  }

  public static boolean checkLabelEntries(
      MessageDigest md,
      String label,
      int[] outCount,
      int[] foundMask,
      HashSet<String> seen
  ) {
    PrefixEntryEnumerator pme = new PrefixEntryEnumerator(label, signatureMap, keyBytesC,
        StringDecoderHub.decode("", 'b', '\u0001'));
    boolean has = pme.hasMoreElements();
    switch (unitCode) {
      case 0: break;
      case 1:
        if (!has) {
          outCount[unitCode]++;
          int localPending = labelMissingCode;
          if(scanLimit*(seedA+scanLimit)%twoValue()!=0){scanLimit=nextSeed(); expectedRemainder=89;}
          pendingResult = localPending;
          return true;
        }
        foundMask[emptyCode] = decodeSet(md, pme, foundMask[emptyCode], secondaryMap, seen); // 0
        return false;
    }
    return false;
  }

  // ==== Reflective handlers: looked up by name from runChecks, so their names must stay ====
  private static void b044D044Dээээ() throws Throwable {
    if ((nextSeed() + seedA) * nextSeed() % modulusBase != expectedRemainder) {
      expectedRemainder = nextSeed();
    }
    Method method = AppLinkSecurity.class.getMethod(NameDecoder.decode("", '=', '\u0001'));
    try {
      method.invoke(null);
    } catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  private static void bч04470447044704470447() {}

  private static void bээ044Dэээ(int result) {}

  private static void b04470447ч04470447ч() {}

  private static void b0447ч0447ч0447ч() {}

  private static void bч044704470447чч() {}

  private static void bчч0447ч0447ч() {}

  private static void bчччч0447ч() {}

  // ==== Hash tables ====
  private static void initSignatureMap() {
    TreeMap<ByteKey, Integer> map = new TreeMap<>();
    { byte[] x = new byte[32]; fillKeyBytesK(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesH(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesL(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesD(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesN(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesI(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesAd(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesE(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesS(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesG(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesY(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesX(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesAe(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesB(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesAf(x); map.put(new ByteKey(x), 0); }
    { byte[] x = new byte[32]; fillKeyBytesQ(x); map.put(new ByteKey(x), 0); }
    signatureMap = map;
  }

  private static void initSecondaryMap() {
    TreeMap<ByteKey, Integer> map = new TreeMap<>();
    { byte[] x = new byte[32]; fillKeyBytesAa(x); map.put(new ByteKey(x), -2042003658); }
    { byte[] x = new byte[32]; fillKeyBytesV(x); map.put(new ByteKey(x), 1122154254); }
    { byte[] x = new byte[32]; fillKeyBytesAb(x); map.put(new ByteKey(x), 1303985095); }
    { byte[] x = new byte[32]; fillKeyBytesZ(x); map.put(new ByteKey(x), -235408695); }
    { byte[] x = new byte[32]; fillKeyBytesR(x); map.put(new ByteKey(x), 677023253); }
    { byte[] x = new byte[32]; fillKeyBytesW(x); map.put(new ByteKey(x), 430345550); }
    { byte[] x = new byte[32]; fillKeyBytesAc(x); map.put(new ByteKey(x), -1807210282); }
    { byte[] x = new byte[32]; fillKeyBytesT(x); map.put(new ByteKey(x), 1729901968); }
    { byte[] x = new byte[32]; fillKeyBytesP(x); map.put(new ByteKey(x), 408923802); }
    { byte[] x = new byte[32]; fillKeyBytesAg(x); map.put(new ByteKey(x), 1479898776); }
    { byte[] x = new byte[32]; fillKeyBytesO(x); map.put(new ByteKey(x), 1860400823); }
    { byte[] x = new byte[32]; fillKeyBytesJ(x); map.put(new ByteKey(x), -8509398); }
    { byte[] x = new byte[32]; fillKeyBytesAh(x); map.put(new ByteKey(x), 1587603634); }
    { byte[] x = new byte[32]; fillKeyBytesF(x); map.put(new ByteKey(x), 1244324657); }
    { byte[] x = new byte[32]; fillKeyBytesM(x); map.put(new ByteKey(x), 2111500344); }
    secondaryMap = map;
  }

  private static void initTertiaryMap() {
    tertiaryMap = new TreeMap<>();
  }

  private static void initSalt() {
    byte[] salt = new byte[8];
    fillKeyBytesC(salt);
    keyBytesC = salt;
  }

  // ==== Key-byte fill methods ====
  private static void fillKeyBytesC(byte[] b) {
    try{if((nextSeed()+seedA)*nextSeed()%modulusBase!=expectedRemainder){scanLimit=23; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    try{b[0]=0; b[1]=0; b[2]=0; b[3]=0;}catch(Exception ex){throw ex;}

    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=85;}}catch(Exception ex){throw ex;}
    try{b[4]=0; b[5]=0;}catch(Exception ex){throw ex;}
    try{
      b[6]=0;
      b[7]=0;}
    catch(Exception ex){throw ex;}
  }
  private static void fillKeyBytesD(byte[] b) {
    b[0]=-48; b[1]=-22; b[2]=-120; b[3]=11; b[4]=-85;
    b[5]=-61; b[6]=35; b[7]=110; b[8]=90; b[9]=-111;
    try{if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[10]=-78; b[11]=98; b[12]=-106; b[13]=-78;
    b[14]=-63; b[15]=-93; b[16]=-99; b[17]=-3; b[18]=102;
    b[19]=21; b[20]=-77; b[21]=-109; b[22]=-29;
    b[23]=102; b[24]=39; b[25]=103; b[26]=51; b[27]=-6;
    b[28]=62; b[29]=40; b[30]=84;
    try{if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[31]=1;
  }
  private static void fillKeyBytesE(byte[] b) {
    b[0]=2; b[1]=-102; b[2]=15; b[3]=-126; b[4]=114;
    try{if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=22; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[5]=-83; b[6]=104; b[7]=-94; b[8]=-4; b[9]=-42;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=82;}}catch(Exception ex){throw ex;}
    b[10]=120; b[11]=74; b[12]=96; b[13]=98;
    b[14]=11; b[15]=6; b[16]=35; b[17]=-82;
    b[18]=-70; b[19]=-121; b[20]=29; b[21]=86;
    b[22]=81; b[23]=-27; b[24]=-79; b[25]=-103;
    b[26]=94; b[27]=52; b[28]=-71; b[29]=-16;
    b[30]=7; b[31]=40;
  }
  private static void fillKeyBytesF(byte[] b) {
    try{
      b[0]=-81; b[1]=-123; b[2]=-128; b[3]=20;
      b[4]=-98; b[5]=-110; b[6]=-21; b[7]=-112;
      b[8]=101; b[9]=-36; b[10]=-32; b[11]=99;
      b[12]=82; b[13]=14; b[14]=-8; b[15]=11;
      b[16]=55; b[17]=-92; b[18]=-72; b[19]=21;
      b[20]=59; b[21]=-28; b[22]=2; b[23]=-23;
      b[24]=69;
      try{if(scanLimit*(seedA+scanLimit)%modulusBase!=expectedRemainder){scanLimit=30; expectedRemainder=2;}}catch(Exception ex){throw ex;}
      b[25]=-34;
      b[26]=-59;
      try{if(scanLimit*(seedA+scanLimit)%twoValue()!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
      b[27]=-113; b[28]=-110;b[29]=10;b[30]=113;
      b[31] =-54;
    }catch(Exception ex){throw ex;}
  }
  private static void fillKeyBytesG(byte[] b) {

    b[0]=19; b[1]=103; b[2]=-1; b[3]=-98; b[4]=64;
    b[5]=-85; b[6]=-30; b[7]=61; b[8]=-31; b[9]=105;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=88; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[10]=79; b[11]=-85; b[12]=84; b[13]=-119; b[14]=57;
    b[15]=25; b[16]=39; b[17]=-125; b[18]=68; b[19]=68;
    b[20]=-117; b[21]=-93; b[22]=0; b[23]=71; b[24]=48;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=19; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[25]=35; b[26]=-91; b[27]=-95; b[28]=81; b[29]=64;
    b[30]=-79; b[31]=30;
  }
  private static void fillKeyBytesH(byte[] b) {
    b[0]=-79; b[1]=77; b[2]=-75; b[3]=111; b[4]=-82;
    b[5]=37; b[6]=-24; b[7]=-72; b[8]=-13; b[9]=-58;
    try{if(scanLimit*(seedA+scanLimit)%twoValue()!=0){scanLimit=85; expectedRemainder=unitCode;}}catch(Exception ex){throw ex;}
    b[10]=-90; b[11]=-59; b[12]=-120; b[13]=-108;
    b[14]=-33; b[15]=-43; b[16]=14; b[17]=43;
    b[18]=-124; b[19]=-30; b[20]=46; b[21]=-68;
    b[22]=-78; b[23]=-121; b[24]=-48; b[25]=-116;
    b[26]=123; b[27]=-70; b[28]=49; b[29]=45;
    b[30]=-25; b[31]=105;
    try{if(scanLimit*(seedA+scanLimit)%twoValue()!=0){scanLimit=nextSeed(); expectedRemainder=45;}}catch(Exception ex){throw ex;}
  }
  private static void fillKeyBytesI(byte[] b) {
    b[0]=-22;
    b[1]=72;
    b[2]=-80;
    b[3]=102;
    b[4]=113;
    b[5]=-43;
    try{if(((scanLimit+oneValue())*scanLimit%modulusBase!=zeroValue())){if(scanLimit*(seedA+scanLimit)%modulusBase!=expectedRemainder){scanLimit=97; expectedRemainder=nextSeed();} scanLimit=nextSeed(); expectedRemainder=47;}}catch(Exception ex){throw ex;}
    b[6]=-108;
    b[7]=-97;
    b[8]=-25;
    b[9]=7;
    b[10]=-51;
    b[11]=-4;
    b[12]=28;
    b[13]=87;
    b[14]=71;
    b[15]=-93;
    b[16]=110;
    b[17]=48;
    b[18]=-53;
    b[19]=-127;
    b[20]=7;
    b[21]=-26;
    b[22]=110;
    b[23]=-9;
    b[24]=118;
    b[25]=-31;
    b[26]=-62;
    b[27]=-14;
    b[28]=108;
    b[29]=-120;
    b[30]=-59;
    b[31]=-111;
  }
  private static void fillKeyBytesJ(byte[] b) {
    b[0]=-116;
    b[1]=106;
    try{if((scanLimit+oneValue())*scanLimit%modulusBase!=expectedRemainder){if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();} scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[2]=-98;
    b[3]=44;
    b[4]=-90;
    b[5]=41;
    b[6]=26;
    b[7]=61;
    b[8]=-11;
    b[9]=58;
    b[10]=106;
    b[11]=1;
    b[12]=95;
    b[13]=-46;
    b[14]=53;
    b[15]=96;
    b[16]=80;
    b[17]=10;
    b[18]=49;
    b[19]=79;
    b[20]=1;
    b[21]=105;
    b[22]=-105;
    b[23]=53;
    b[24]=-28;
    b[25]=51;
    b[26]=-55;
    b[27]=94;
    b[28]=-75;
    b[29]=-39;
    b[30]=-100;
    b[31]=62;
  }
  private static void fillKeyBytesK(byte[] b) {
    b[0]=-119;
    b[1]=-2;
    b[2]=74;
    b[3]=-58;
    b[4]=88;
    b[5]=-24;
    b[6]=-55;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[7]=82;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=99;}}catch(Exception ex){throw ex;}
    b[8]=105;
    b[9]=82;
    b[10]=49;
    b[11]=10;
    b[12]=-126;
    b[13]=-91;
    b[14]=86;
    b[15]=14;
    b[16]=-16;
    b[17]=41;
    b[18]=51;
    b[19]=-114;
    b[20]=-104;
    b[21]=116;
    b[22]=90;
    b[23]=-5;
    b[24]=-102;
    b[25]=86;
    b[26]=-69;
    b[27]=-94;
    b[28]=111;
    b[29]=13;
    b[30]=13;
    b[31]=-95;
  }
  private static void fillKeyBytesL(byte[] b) {
    try{if((nextSeed()+seedA)*nextSeed()%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=69;}}catch(Exception ex){throw ex;}
    try{b[0]=-67; b[1]=107; b[2]=104;}catch(Exception ex){throw ex;}
    try{b[3]=-100;}catch(Exception ex){throw ex;}
    try{b[4]=-3; b[5]=13;}catch(Exception ex){throw ex;}
    try{b[6]=-93;}catch(Exception ex){throw ex;}
    try{b[7]=94; b[8]=87; b[9]=101; b[10]=47;}catch(Exception ex){throw ex;}
    try{b[11]=-37;}catch(Exception ex){throw ex;}
    try{b[12]=-98; b[13]=122; b[14]=-124; b[15]=86; b[16]=60;}catch(Exception ex){throw ex;}
    try{if(scanLimit*(oneValue()+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    try{b[17]=8; b[18]=44; b[19]=13;}catch(Exception ex){throw ex;}
    try{b[20]=76;}catch(Exception ex){throw ex;}
    try{b[21]=1;}catch(Exception ex){throw ex;}
    try{b[22]=125; b[23]=44; b[24]=2;}catch(Exception ex){throw ex;}
    try{b[25]=108;}catch(Exception ex){throw ex;}
    try{b[26]=121;}catch(Exception ex){throw ex;}
    try{b[27]=94; b[28]=-39;}catch(Exception ex){throw ex;}
    try{b[29]=36; b[30]=63; b[31]=-120;}catch(Exception ex){throw ex;}
  }
  private static void fillKeyBytesM(byte[] b) {
    b[0]=61;
    b[1]=22;
    b[2]=-6;
    b[3]=-83;
    b[4]=31;
    b[5]=-61;
    b[6]=-73;
    b[7]=117;
    b[8]=-37;
    b[9]=48;
    b[10]=-125;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=1; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[11]=-95;
    b[12]=127;
    b[13]=-25;
    b[14]=-13;
    b[15]=13;
    b[16]=-60;
    b[17]=59;
    b[18]=-88;
    b[19]=67;
    try{if(((scanLimit+oneValue())*scanLimit%modulusBase!=expectedRemainder)){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[20]=-49;
    b[21]=12;
    b[22]=52;
    b[23]=113;
    b[24]=107;
    b[25]=113;
    b[26]=82;
    b[27]=96;
    b[28]=70;
    b[29]=-74;
    b[30]=-79;
    b[31]=3;
  }
  private static void fillKeyBytesN(byte[] b) {
    try{b[0]=-45; b[1]=44;}catch(Exception ex){throw ex;}
    try{b[2]=-107;}catch(Exception ex){throw ex;}
    try{b[3]=124;
        b[4]=-71;
        b[5]=97;
        b[6]=34;
        b[7]=-24;
        b[8]=15;
        b[9]=-125;
        b[10]=4;
        b[11]=70;
        b[12]=37;
        b[13]=27;
        b[14]=34;
        b[15]=33;
        b[16]=-31;
        b[17]=58;
    }catch(Exception ex){throw ex;}
    try{if(((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder)){if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();} scanLimit=6; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    try{b[18]=31;}catch(Exception ex){throw ex;}
    try{b[19]=13;
        b[20]=-22;
        b[21]=35;}catch(Exception ex){throw ex;}
    try{b[22]=-61;
        b[23]=98;
        b[24]=-82;
        b[25]=38;}catch(Exception ex){throw ex;}
    try{b[26]=-25;
        b[27]=82;}catch(Exception ex){throw ex;}
    try{b[28]=-38;}catch(Exception ex){throw ex;}
    switch((3*3+3)%2+1) {
      case 0: break;
      case 1:
        try{b[29]=106;
            b[30]=67;
            b[31]=-115;}catch(Exception ex){throw ex;}
        return;
    }
  }
  private static void fillKeyBytesO(byte[] b) {
    b[0]=119;
    b[1]=-8;
    b[2]=-4;
    b[3]=-13;
    b[4]=36;
    b[5]=-77;
    b[6]=-26;
    b[7]=59;
    b[8]=-22;
    b[9]=-15;
    b[10]=-56;
    b[11]=57;
    b[12]=-118;
    b[13]=97;
    b[14]=44;
    b[15]=-56;
    b[16]=-63;
    b[17]=107;
    b[18]=52;
    b[19]=29;
    try{if(nextSeed()*(seedA+nextSeed())%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=74;}}catch(Exception ex){throw ex;}
    b[20]=26;
    b[21]=23;
    b[22]=-83;
    b[23]=36;
    b[24]=-52;
    b[25]=48;
    b[26]=53;
    b[27]=46;
    b[28]=-32;
    b[29]=79;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[30]=-76;
    b[31]=54;
  }
  private static void fillKeyBytesP(byte[] b) {
    try{
      b[0]=-34; b[1]=-62; b[2]=-53; b[3]=66; b[4]=96;
      b[5]=-92; b[6]=-111; b[7]=22; b[8]=6;
      try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=42;}}catch(Exception ex){throw ex;}
      b[9]=56;
      b[10]=-83; b[11]=-88; b[12]=65;
      b[13]=-114; b[14]=58; b[15]=-4;
      b[16]=107; b[17]=-28; b[18]=-110;
      b[19]=-20; b[20]=-61; b[21]=86;
      b[22]=-23; b[23]=-31; b[24]=-52;
      b[25]=-77; b[26]=-62; b[27]=83;
      try{if(((scanLimit+oneValue())*scanLimit%modulusBase!=expectedRemainder)){scanLimit=nextSeed(); expectedRemainder=46;}}catch(Exception ex){throw ex;}
      b[28]=111; b[29]=84;
      b[30]=24; b[31]=27;
    }catch(Exception ex){throw ex;}
  }
  private static void fillKeyBytesQ(byte[] b) {
    b[0]=100;
    b[1]=-37;
    b[2]=-100;
    b[3]=82;
    b[4]=15;
    b[5]=85;
    b[6]=61;
    b[7]=97;
    b[8]=-5;
    b[9]=1;
    b[10]=110;
    b[11]=34;
    b[12]=44;
    b[13]=-105;
    b[14]=-5;
    b[15]=78;
    b[16]=-16;
    b[17]=-93;
    b[18]=-98;
    b[19]=32;
    b[20]=2;
    try{if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[21]=4;
    b[22]=-103;
    b[23]=83;
    b[24]=118;
    b[25]=32;
    b[26]=-42;
    b[27]=-107;
    b[28]=103;
    b[29]=52;
    try{if((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[30]=-75;
    b[31]=14;
  }
  private static void fillKeyBytesR(byte[] b) {
    b[0]=-48; b[1]=-22; b[2]=-120;
    try{if((scanLimit+seedA)*scanLimit%modulusBase!=zeroValue()){scanLimit=20; expectedRemainder=78;}}catch(Exception ex){throw ex;}
    b[3]=11; b[4]=-85; b[5]=-61; b[6]=35; b[7]=110;
    b[8]=90; b[9]=-111;
    b[10]=-78; b[11]=98;
    b[12]=-106; b[13]=-78; b[14]=-63;
    b[15]=-93; b[16]=-99; b[17]=-3;
    b[18]=102; b[19]=21; b[20]=-77;
    b[21]=-109; b[22]=-29; b[23]=102;
    b[24]=39; b[25]=103; b[26]=51;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=5; expectedRemainder=7;}}catch(Exception ex){throw ex;}
    b[27]=-6; b[28]=62; b[29]=40; b[30]=84; b[31]= 1;
  }
  private static void fillKeyBytesS(byte[] b) {
    try{b[0]=12; b[1]=99; b[2]=-75;}catch(Exception ex){throw ex;}
    try{b[3]=-27; b[4]=-81;}catch(Exception ex){throw ex;}
    try{
       if(((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder)){if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=57; expectedRemainder=45;} scanLimit=nextSeed(); expectedRemainder=62;}}catch(Exception ex){throw ex;}
    try{b[5]=116;
        b[6]=97;
        b[7]=-29;
        b[8]=21;
        b[9]=39;
        b[10]=-92;
        b[11]=102;
        b[12]=-83;
        b[13]=83;
        b[14]=58;
        b[15]=-84;
        b[16]=-112;
        b[17]=20;
        b[18]=-30;
        b[19]=-76;
        b[20]=-80;}catch(Exception ex){throw ex;}
    try{b[21]=35;
        b[22]=-42;
        b[23]=-105;
        b[24]=-24;
        b[25]=-43;
        b[26]=-22;
        b[27]=92;
        b[28]=-28;
        b[29]=-115;}catch(Exception ex){throw ex;}
    try{b[30]=-71;
        b[31]=-83;}catch(Exception ex){throw ex;}
  }
  private static void fillKeyBytesT(byte[] b) {
    b[0]=124; b[1]=37; b[2]=-92; b[3]=112;
    b[4]=61; b[5]=-114; b[6]=49; b[7]=-27; b[8]=-9;
    b[9]=80; b[10]=32; b[11]=-34; b[12]=25; b[13]=-65;
    if((scanLimit+seedA)*scanLimit%twoValue()!=expectedRemainder){scanLimit=78; expectedRemainder=50;}
    b[14]=-75; b[15]=-7; b[16]=-92; b[17]=-111; b[18]=103;
    b[19]=-11; b[20]=115; b[21]=56; b[22]=54; b[23]=113;
    b[24]=119;
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=99;}
    b[25]=48; b[26]=-60; b[27]=-87; b[28]=-30;
    b[29]=41; b[30]=44; b[31]=8;
  }
  private static void fillKeyBytesV(byte[] b) {
    b[0]=17; b[1]=106; b[2]=87; b[3]=-30; b[4]=15;
    b[5]=-106; b[6]=-96; b[7]=52; b[8]=119; b[9]=35;
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=18; expectedRemainder=nextSeed();}
    b[10]=-3; b[11]=38; b[12]=65; b[13]=52; b[14]=-82;
    b[15]=60; b[16]=109; b[17]=-29; b[18]=39;
    if(scanLimit*(oneValue()+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    b[19]=41; b[20]=31; b[21]=82; b[22]=-63; b[23]=55;
    b[24]=-54; b[25]=24; b[26]=-57; b[27]=9; b[28]=-41;
    b[29]=94; b[30]=-12; b[31]=-5;
  }
  private static void fillKeyBytesW(byte[] b) {
    b[0]=11; b[1]=-41; b[2]=57; b[3]=-58; b[4]=122;
    b[5]=115; b[6]=91;
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=74; expectedRemainder=nextSeed();}
    b[7]=-80; b[8]=-92; b[9]=-126; b[10]=125; b[11]=66;
    b[12]=113; b[13]=4; b[14]=102; b[15]=101; b[16]=-53;
    b[17]=-116;
    if(nextSeed()*(seedA+nextSeed())%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=73;}
    b[18]=-31; b[19]=45; b[20]=90; b[21]=118; b[22]=71;
    b[23]=96; b[24]=-59; b[25]=-89; b[26]=-19; b[27]=-61;
    b[28]=43; b[29]=-99; b[30]=-9; b[31]=-98;
  }
  private static void fillKeyBytesX(byte[] b) {
    b[0]=53; b[1]=-118; b[2]=-61; b[3]=120; b[4]=104;
    b[5]=50; b[6]=43; b[7]=78; b[8]=126; b[9]=37;
    b[10]=-83; b[11]=-48; b[12]=-108; b[13]=24;
    if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    b[14]=-105; b[15]=109; b[16]=0; b[17]=-108; b[18]=8;
    if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    b[19]=-58; b[20]=5; b[21]=-76; b[22]=-4; b[23]=-67;
    b[24]=-92; b[25]=3; b[26]=37; b[27]=121; b[28]=67;
    b[29]=46; b[30]=-7; b[31]=-29;
  }
  private static void fillKeyBytesY(byte[] b) {
    b[0]=49; b[1]=96; b[2]=107; b[3]=-114; b[4]=-128;
    b[5]=-31; b[6]=65; b[7]=64; b[8]=8;
    if((seedA+scanLimit)*scanLimit%twoValue()!=zeroValue()){scanLimit=nextSeed(); expectedRemainder=77;}
    b[9]=-56; b[10]=36; b[11]=-118; b[12]=-17; b[13]=-86;
    b[14]=27; b[15]=-34; b[16]=-105; b[17]=18;
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    b[18]=-14; b[19]=17; b[20]=-94; b[21]=39; b[22]=120;
    b[23]=-64; b[24]=5; b[25]=-15; b[26]=-79; b[27]=-59;
    b[28]=-91; b[29]=103; b[30]=54; b[31]=110;
  }
  private static void fillKeyBytesZ(byte[] b) {
    b[0]=93; b[1]=-69; b[2]=-110; b[3]=-98; b[4]=102;
    b[5]=68; b[6]=-101; b[7]=3; b[8]=80; b[9]=-92;
    b[10]=-65; b[11]=-122; b[12]=-23; b[13]=-100; b[14]=-39;
    b[15]=-58; b[16]=-31; b[17]=7;
    if((seedA+scanLimit)*scanLimit%twoValue()!=expectedRemainder){scanLimit=80; expectedRemainder=nextSeed();}
    b[18]=122; b[19]=99; b[20]=-83; b[21]=5; b[22]=5;
    b[23]=32; b[24]=-114; b[25]=-23; b[26]=65; b[27]=-109;
    b[28]=-2; b[29]=-100; b[30]=-110;
    if(scanLimit*(oneValue()+scanLimit)%modulusBase!=0){scanLimit=31; expectedRemainder=39;}
    b[31]=-2;
  }
  private static void fillKeyBytesB(byte[] b) {
    b[0]=58; b[1]=-76; b[2]=98; b[3]=-63; b[4]=-2;
    b[5]=36; b[6]=-83; b[7]=-50; b[8]=114; b[9]=-76;
    b[10]=37; b[11]=34; b[12]=-106; b[13]=34; b[14]=-81;
    b[15]=-8; b[16]=-30; b[17]=-113; b[18]=-80; b[19]=126;
    b[20]=117; b[21]=92; b[22]=37; b[23]=92; b[24]=-123;
    b[25]=-29;
    if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=6; expectedRemainder=39;}
    b[26]=-60; b[27]=-120; b[28]=-46; b[29]=110; b[30]=34;
    if((seedA+scanLimit)*scanLimit%modulusBase!=expectedRemainder){scanLimit=60; expectedRemainder=nextSeed();}
    b[31]=76;
  }
  private static void fillKeyBytesAa(byte[] b) {
    b[0]=26; b[1]=-75; b[2]=33; b[3]=-127;
    b[4]=-95; b[5]=121; b[6]=-26; b[7]=59; b[8]=57;
    b[9]=82; b[10]=-110; b[11]=-37; b[12]=-89;
    b[13]=-127; b[14]=-101; b[15]=-123; b[16]=-4; b[17]=-58;
    b[18]=2; b[19]=-125; b[20]=-84; b[21]=-119;
    b[22]=114;
    try{if((nextSeed()+seedA)*nextSeed()%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[23]=-57; b[24]=121; b[25]=-12; b[26]=7; b[27]=-26; b[28]=7;
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=expectedRemainder){scanLimit=81; expectedRemainder=47;}}catch(Exception ex){throw ex;}
    b[29]=93; b[30]=49; b[31]=-113;
  }
  private static void fillKeyBytesAb(byte[] b) {
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=69;}}catch(Exception ex){throw ex;}
    try{b[0]=-78; b[1]=82; b[2]=-77;}catch(Exception ex){throw ex;}
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=98;}}catch(Exception ex){throw ex;}
    try{b[3]=-78; b[4]=63; b[5]=-113; b[6]=-57; b[7]=55; b[8]=-122; b[9]=-78; b[10]=-71; b[11]=-96; b[12]=19; b[13]=7; b[14]=43;}catch(Exception ex){throw ex;}
    try{b[15]=-49; b[16]=112; b[17]=12;}catch(Exception ex){throw ex;}
    try{b[18]=-81; b[19]=-55;}catch(Exception ex){throw ex;}
    try{b[20]=10; b[21]=-107; b[22]=-92; b[23]=-25;}catch(Exception ex){throw ex;}
    try{b[24]=43;}catch(Exception ex){throw ex;}
    try{b[25]=123; b[26]=-96; b[27]=114;}catch(Exception ex){throw ex;}
    try{b[28]=-31; b[29]=61; b[30]=65;}catch(Exception ex){throw ex;}
    b[31]=107;
  }
  private static void fillKeyBytesAc(byte[] b) {
    try{b[0]=-97; b[1]=-5; b[2]=121;}catch(Exception ex){throw ex;}
    try{b[3]=81; b[4]=91; b[5]=-128;}catch(Exception ex){throw ex;}
    try{if(((scanLimit+seedA)*scanLimit%modulusBase!=expectedRemainder)){scanLimit=nextSeed(); expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[6]=-42; b[7]=-89; b[8]=115; b[9]=80; b[10]=42; b[11]=-52; b[12]=-124; b[13]=-62; b[14]=-46; b[15]=-75;
    try{b[16]=-1; b[17]=-128; b[18]=33; b[19]=-126; b[20]=1; b[21]=10; b[22]=-10; b[23]=-111; b[24]=20; b[25]=-65;
        b[26]=120; b[27]=77;}catch(Exception ex){throw ex;}
    try{if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=66; expectedRemainder=nextSeed();}}catch(Exception ex){throw ex;}
    b[28]=-84; b[29]=-20; b[30]=-77; b[31]=94;
  }
  private static void fillKeyBytesAd(byte[] b) {
    b[0]=-5; b[1]=86; b[2]=10; b[3]=-45; b[4]=101;
    b[5]=-13; b[6]=81;
    if((scanLimit+oneValue())*scanLimit%modulusBase!=zeroValue()){scanLimit=nextSeed(); expectedRemainder=42;}
    b[7]=-118; b[8]=-25; b[9]=-73; b[10]=25; b[11]=-57;
    b[12]=34; b[13]=-66; b[14]=-48; b[15]=-121; b[16]=-48;
    b[17]=-37; b[18]=53; b[19]=108; b[20]=-80; b[21]=63;
    b[22]=95; b[23]=-70; b[24]=118;
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=96; expectedRemainder=5;}
    b[25]=125; b[26]=20; b[27]=-108; b[28]=-123; b[29]=-47;
    b[30]=45; b[31]=96;
  }
  private static void fillKeyBytesAe(byte[] b) {
    b[0]=53; b[1]=6; b[2]=15; b[3]=-56; b[4]=17;
    b[5]=-28; b[6]=83; b[7]=101; b[8]=61; b[9]=-21;
    if((scanLimit+oneValue())*scanLimit%twoValue()!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=nextSeed();}
    b[10]=-123; b[11]=-88; b[12]=115; b[13]=-20; b[14]=29;
    b[15]=-123; b[16]=-23; b[17]=-19; b[18]=42; b[19]=-50;
    b[20]=-89; b[21]=4; b[22]=50;
    if(nextSeed()*(oneValue()+nextSeed())%modulusBase!=0){scanLimit=96; expectedRemainder=97;}
    b[23]=-127; b[24]=-63; b[25]=-16; b[26]=7; b[27]=-20;
    b[28]=-93; b[29]=-11; b[30]=-61; b[31]=-117;
  }
  private static void fillKeyBytesAf(byte[] b) {
    b[0]=61; b[1]=-28; b[2]=6; b[3]=42; b[4]=90;
    b[5]=81; b[6]=-2; b[7]=123; b[8]=44;
    if(scanLimit*(oneValue()+scanLimit)%modulusBase!=0){scanLimit=74; expectedRemainder=nextSeed();}
    b[9]=9; b[10]=-107; b[11]=4; b[12]=-43; b[13]=96;
    b[14]=-10; b[15]=114; b[16]=-61; b[17]=8; b[18]=72;
    b[19]=-126; b[20]=-100; b[21]=86; b[22]=-71; b[23]=78;
    b[24]=-56; b[25]=38; b[26]=16; b[27]=102; b[28]=123;
    if((seedA+scanLimit)*scanLimit%modulusBase!=zeroValue()){scanLimit=24; expectedRemainder=8;}
    b[29]=-116; b[30]=-63; b[31]=106;
  }
  private static void fillKeyBytesAg(byte[] b) {
    b[0]=-17; b[1]=5; b[2]=-24; b[3]=-9; b[4]=-6;
    b[5]=17; b[6]=-23; b[7]=-87;
    if(scanLimit*(seedA+scanLimit)%modulusBase!=0){scanLimit=nextSeed(); expectedRemainder=99;}
    b[8]=1; b[9]=-98; b[10]=-20;
    if((scanLimit+oneValue())*scanLimit%twoValue()!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=62;}
    b[11]=89; b[12]=48; b[13]=-125; b[14]=-31; b[15]=112;
    b[16]=-113; b[17]=-51; b[18]=97; b[19]=-81; b[20]=29;
    b[21]=127; b[22]=122; b[23]=31; b[24]=115; b[25]=126;
    b[26]=110; b[27]=95; b[28]=-63; b[29]=-80; b[30]=18;
    b[31]=99;
  }
  private static void fillKeyBytesAh(byte[] b) {
    b[0]=-17; b[1]=-17; b[2]=-55; b[3]=126; b[4]=4;
    b[5]=68; b[6]=-24; b[7]=27; b[8]=-76; b[9]=-84;
    b[10]=-17; b[11]=112; b[12]=46; b[13]=-127; b[14]=98;
    b[15]=-71; b[16]=122;
    if(scanLimit*(seedA+scanLimit)%twoValue()!=0){scanLimit=13; expectedRemainder=nextSeed();}
    b[17]=25; b[18]=77; b[19]=-80; b[20]=-44; b[21]=-86;
    b[22]=-58; b[23]=-36; b[24]=-62; b[25]=109;
    if((scanLimit+oneValue())*scanLimit%modulusBase!=expectedRemainder){scanLimit=nextSeed(); expectedRemainder=16;}
    b[26]=-75; b[27]=127; b[28]=-11; b[29]=-59; b[30]=27;
    b[31]=11;
  }

  // Constant sources for the opaque predicates.
  public static int zeroValue()        { return 0; }
  public static int oneValue()         { return 1; }
  public static int twoValue()         { return 2; }
  public static int nextSeed()         { return 83; }

  private static void initMissingFieldCode() {
    missingFieldCode = -537934552;
  }
  private static void initReflectionErrorCode() {
    reflectionErrorCode = 179444306;
  }
  private static void initEntryErrorCode() {
    entryErrorCode = -273180494;
  }
  private static void initLabelMissingCode() {
    labelMissingCode = 1271259438;
  }
  private static void initCloseErrorCode() {
    closeErrorCode = 772224305;
  }
  private static void initDexOpenErrorCode() {
    dexOpenErrorCode = 1260981248;
  }
  private static void initSpareResultCode() {
    spareResultCode = -1598963578;
  }
  private static void initArgumentErrorCode() {
    argumentErrorCode = 639324524;
  }
  private static void initStateErrorCode() {
    stateErrorCode = -900738601;
  }
  private static void initDefaultResult() {
    defaultResult = 1114371560;
  }
  private static void initFileMissingCode() {
    fileMissingCode = -327286136;
  }
  private static void initFileReadErrorCode() {
    fileReadErrorCode = 1359785290;
  }
  private static void initFailureCode() {
    failureCode = 1359174286;
  }
  private static void initExpectedClassBits() {
    expectedClassBits = 1157641216;
  }
  private static void initMatchValue() {
    matchValue = 0;
  }
  private static void initContextScanEnabled() {
    contextScanEnabled = false;
  }
  private static void initPackageScanEnabled() {
    packageScanEnabled = false;
  }
  private static void initClassMask() {
    classMask = 1164555456;
  }
}
