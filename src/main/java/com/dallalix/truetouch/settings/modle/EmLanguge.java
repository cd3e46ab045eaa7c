/*
 * Converts language settings between ordinals, enum constants and Locale values. toEnum maps any
 * ordinal outside the four constants to None, and toLocale resolves None or null to the device
 * default locale, so every path ends in a usable Locale.
 */
package com.dallalix.truetouch.settings.modle;

import java.util.Locale;

/**语言
 * @ClassName EmLanguge
 */
public enum EmLanguge {

    None,
    CN,
    En,
    //日语
    Ja;

    public Locale toLocale() {
        return toLocale(this);
    }
    
    public EmLanguge toEnum() {
        return toEnum(this.ordinal());
    }
    
    public static EmLanguge toEnum(int ordinal) {
        return ordinal == None.ordinal() ? None :
            ordinal == CN.ordinal() ? CN :
                ordinal == En.ordinal() ? En:
                    ordinal == Ja.ordinal() ? Ja : None;
    }

    /**
     * An out-of-range ordinal becomes None first, so it also yields the default locale.
     */
    public static Locale toLocale(int ordinal) {
        return toLocale(toEnum(ordinal));
    }

    /**
     * A null argument and None both resolve to Locale.getDefault(), so this method never returns
     * null.
     */
    public static Locale toLocale(EmLanguge languge) {
        Locale locale = null;
        if(languge == null){
            locale = Locale.getDefault();
            return locale;
        }
        switch (languge) {
        case CN:
            locale = Locale.CHINA;
            break;
        case En:
            locale = Locale.ENGLISH;
            break;
        case Ja:
            locale = Locale.JAPANESE;
            break;
        default:
            locale = Locale.getDefault();
            break;
        }
        return locale;
    }

}
