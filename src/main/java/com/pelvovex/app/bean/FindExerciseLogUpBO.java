package com.pelvovex.app.bean;

/**
 * Header of the exercise log page: the user's characteristic text.
 */
public class FindExerciseLogUpBO {

    private String characteristic;

    public String getCharacteristic() {
        return characteristic;
    }
}
