/*
 * Holds five promotion strings, word and word1 to word4, with only getters, so each keeps whatever
 * value it was given when the object was filled.
 */
package com.pelvovex.app.bean;

/**
 * Promotion texts of the 1v1 start and finish screens.
 */
public class Course1v1AD {

    private String word;
    private String word1;
    private String word2;
    private String word3;
    private String word4;

    public String getWord() {
        return word;
    }

    public String getWord1() {
        return word1;
    }

    public String getWord2() {
        return word2;
    }

    public String getWord3() {
        return word3;
    }

    public String getWord4() {
        return word4;
    }
}
