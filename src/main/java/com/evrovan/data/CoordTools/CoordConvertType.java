/*
 * Each of the twelve constants names a one-way conversion between two of the coordinate systems
 * labelled MER, LL, BD and C2. Each one carries a numeric tag, a Chinese display name and a code
 * that matches its constant name. getEnum turns either a code or a tag string back into a
 * constant, and returns null for anything it does not recognise, so callers must check for null.
 */
package com.evrovan.data.CoordTools;

public enum CoordConvertType {
    /**
     * Tags run from 1 to 12 in declaration order, and the numeric switch in getEnum repeats the
     * same pairings by hand. Adding or reordering a constant therefore means editing both places.
     */
    MERtoC2(){public String getTag(){return "1";}public String getName(){return "墨卡托转火星";}public String getCode(){return "MERtoC2";}},
    C2toMER(){public String getTag(){return "2";}public String getName(){return "火星转墨卡托 ";}public String getCode(){return "C2toMER";}},
    MERtoLL(){public String getTag(){return "3";}public String getName(){return "墨卡托转wgs84";}public String getCode(){return "MERtoLL";}},
    LLtoMER(){public String getTag(){return "4";}public String getName(){return "wgs84转墨卡托";}public String getCode(){return "LLtoMER";}},
    MERtoBD(){public String getTag(){return "5";}public String getName(){return "墨卡托转百度";}public String getCode(){return "MERtoBD";}},
    BDtoMER(){public String getTag(){return "6";}public String getName(){return "百度转墨卡托";}public String getCode(){return "BDtoMER";}},
    LLtoBD(){public String getTag(){return "7";}public String getName(){return "wgs84转百度";}public String getCode(){return "LLtoBD";}},
    BDtoLL(){public String getTag(){return "8";}public String getName(){return "百度转wgs84";}public String getCode(){return "BDtoLL";}},
    LLtoC2(){public String getTag(){return "9";}public String getName(){return "wgs84转火星";}public String getCode(){return "LLtoC2";}},
    C2toLL(){public String getTag(){return "10";}public String getName(){return "火星转wgs84";}public String getCode(){return "C2toLL";}},
    BDtoC2(){public String getTag(){return "11";}public String getName(){return "百度转火星";}public String getCode(){return "BDtoC2";}},
    C2toBD(){public String getTag(){return "12";}public String getName(){return "火星转百度";}public String getCode(){return "C2toBD";}},;

    /**
     * Every constant overrides all three accessors in its own body. getTag returns the number as a
     * string, which getEnum parses back.
     */
    public abstract String getTag();

    public abstract  String getName();

    public abstract String getCode();

    /**
     * Empty input, unknown codes and unparseable tags all yield null rather than an exception.
     */
    public static CoordConvertType getEnum(String value) {
        if (value == null || value.length() == 0) {
            return null;
        }
        CoordConvertType ret = null;
        // Strings of three or more characters are compared with the codes ignoring case, so
        // "c2tobd" gives C2toBD. A string that matches no code leaves ret null.
        if (value.length() > 2) {
            if (value.equalsIgnoreCase("MERtoC2")) {
                ret = MERtoC2;
            } else if (value.equalsIgnoreCase("C2toMER")) {
                ret = C2toMER;
            } else if (value.equalsIgnoreCase("MERtoLL")) {
                ret = MERtoLL;
            } else if (value.equalsIgnoreCase("LLtoMER")) {
                ret = LLtoMER;
            } else if (value.equalsIgnoreCase("MERtoBD")) {
                ret = MERtoBD;
            } else if (value.equalsIgnoreCase("BDtoMER")) {
                ret = BDtoMER;
            } else if (value.equalsIgnoreCase("LLtoBD")) {
                ret = LLtoBD;
            }else if (value.equalsIgnoreCase("BDtoLL")) {
                ret = BDtoLL;
            }else if (value.equalsIgnoreCase("LLtoC2")) {
                ret = LLtoC2;
            }else if (value.equalsIgnoreCase("C2toLL")) {
                ret = C2toLL;
            }else if (value.equalsIgnoreCase("BDtoC2")) {
                ret = BDtoC2;
            } else if (value.equalsIgnoreCase("C2toBD")) {
                ret = C2toBD;
            }
        } else {
            // Strings of one or two characters are read as tags, so "7" gives LLtoBD. "13" and
            // "-1" fall to the default, and "ab" throws NumberFormatException, which is only
            // printed; all three leave null.
            try {
                int tag = Integer.parseInt(value);
                switch (tag) {
                    case 1: ret = MERtoC2; break;
                    case 2: ret = C2toMER; break;
                    case 3: ret = MERtoLL; break;
                    case 4: ret = LLtoMER; break;
                    case 5: ret = MERtoBD; break;
                    case 6: ret = BDtoMER; break;
                    case 7: ret = LLtoBD; break;
                    case 8: ret = BDtoLL; break;
                    case 9: ret = LLtoC2; break;
                    case 10:ret = C2toLL; break;
                    case 11:ret = BDtoC2; break;
                    case 12 :ret = C2toBD; break;
                    default : break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }
}
