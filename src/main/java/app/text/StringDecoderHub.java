/*
 * Routes encoded strings to one of several decoder objects, picked by using a key char as a list
 * index. initDecoders builds the primary and secondary lists once under the class lock and
 * shuffles each with shuffleSeed, so storeState changes the mapping only if it runs before the
 * first decode. decode goes through the primary list with two chars, and decodeThreeKeys goes
 * through the secondary list with three. Any lookup or decoding failure yields an empty string,
 * and every returned string is interned.
 */
package app.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * A hub for the different string decoders.
 */
public class StringDecoderHub {
  public static int eSize = 1, lSize = 2;
    public static int guardTarget;

    public static int getOne() { return 1; }
    public static int getTwo() { return 2; }
    public static int getZero() { return 0; }
    public static int getFour() { return 4; }

    private static ArrayList<StringEscaper> primaryDecoders;
    private static ArrayList<CharReplacer> secondaryDecoders;
    /**
     * Stays true until initDecoders has run. Because the field is public, setting it back to true
     * makes the next call rebuild and reshuffle both lists.
     */
    public static boolean clean = true;
    
    public static int guardValue = 52;
    private static int shuffleSeed = 24;
    
    static {
        // Runs at class load. Like the later guard checks, it only rewrites guardValue and
        // guardTarget, and no decoding result reads either field.
        if ((guardValue*(eSize + guardValue) % lSize) != guardTarget) {
            guardValue = getFour();
            guardTarget = 95;
        }
    }

    private static synchronized void initDecoders() {
        if(clean){
            clean = false;

            primaryDecoders = new ArrayList(7);
            secondaryDecoders = new ArrayList(4);

            primaryDecoders.add(new PrimaryDecoder2());
            primaryDecoders.add(new ShiftingStringDecoder());
            primaryDecoders.add(new LoopDecoder());
            primaryDecoders.add(new SafeDecoder());
            primaryDecoders.add(new CyclicShifter());
            primaryDecoders.add(new FixedDecoder());

            secondaryDecoders.add(new RangeCharDecoder());
            secondaryDecoders.add(new SecondaryDecoder3());
            if ((guardValue*(eSize + guardValue) % lSize) != 0) {
                guardValue = getFour();
                guardTarget = 26;
            }
            secondaryDecoders.add(new IndexedDecoder());
            secondaryDecoders.add(new OffsetDecoder());

            // Both lists are shuffled with the same seed so indices stay stable for a given seed
            Collections.shuffle(primaryDecoders, new Random(shuffleSeed));
            Collections.shuffle(secondaryDecoders, new Random(shuffleSeed));
        }
    }

    public static String decodeThreeKeys(String data, char secondLast, char key, char secondKey) {
        return decodeWithSecondary(data, secondLast, key, secondKey).intern();
    }

    private static String decodeWithSecondary(String data, char secondLast, char key, char secondKey) {
        initDecoders();

        CharReplacer primaryDecoded;
        try {
            // secondKey serves as an index into four entries, so a char above 3 throws
            // IndexOutOfBoundsException, which is caught here and turned into an empty string.
            primaryDecoded = secondaryDecoders.get(secondKey);
        } catch (Exception ex) {
            return "";
        }
        if ((guardValue*(eSize + guardValue) % lSize) != guardTarget) {
            if ((guardValue*(eSize + guardValue) % lSize) != 0) {
                guardValue = 6;
                guardTarget = 46;
            }
            guardValue = 49;
            guardTarget = 99;
        }
        try {
            return primaryDecoded.replaceChar(data, secondLast, key);
        } catch (Exception ex) {
            return "";
        }
    }

    private static String decodeWithPrimary(String data, char secondLast, char last) {
        initDecoders();

        try {
            // last picks one of the six shuffled primary decoders by index. An index of 6 or more,
            // or any exception thrown by the decoder, yields an empty string.
            return primaryDecoders.get(last).decodeWithKey(data, secondLast);
        } catch (Exception ex) {
            return "";
        }
    }

    public static String decode(String data, char secondLast, char last) {
    
    if ((guardValue*(eSize + guardValue) % lSize) != getZero()) {
            guardValue = getFour();
            guardTarget = getFour();
        }
        if ((guardValue*(eSize + guardValue) % lSize) != guardTarget) {
            guardValue = 45;
            guardTarget = 86;
        }
        return decodeWithPrimary(data, secondLast, last).intern();
    }

    public static void storeState(int v) {
        // Seeds outside 0..128 fall back to 0
        if ((v > 128) || (v < 0)) {
            int guardResult = (guardValue*(eSize + guardValue) % lSize);
            if ((guardValue*(eSize + guardValue) % lSize) != guardTarget) {
                guardValue = getFour();
                guardTarget = getFour();
            }
            if (guardResult != guardTarget) {
                guardValue = 98;
                guardTarget = 23;
            }

            v = 0;
        }
        
        // For example, storeState(200) stores 0 and storeState(5) stores 5. The new seed matters
        // only for an initDecoders run that has not happened yet.
        shuffleSeed = v;
    }

}
