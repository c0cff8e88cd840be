package com.pelvovex.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The result of the fitness test: the evaluation texts, the updated user and any rewards. Passed as
 * an Intent extra, so it is Serializable.
 */
public class TestResultBO implements Serializable {
    private String restHabbitResult;
    private String sportFrequencyResult;
    private String dietHabbitResult;
    private String workDurationResult;
    private String recommendCourse;
    private String burningGoalResult;
    private BurningUserBO user;
    private List<RegisterRewardBO> awardList;

    public String getRestHabbitResult() {
        return restHabbitResult;
    }

    public String getSportFrequencyResult() {
        return sportFrequencyResult;
    }

    public String getDietHabbitResult() {
        return dietHabbitResult;
    }

    public String getWorkDurationResult() {
        return workDurationResult;
    }

    public String getRecommendCourse() {
        return recommendCourse;
    }

    public String getBurningGoalResult() {
        return burningGoalResult;
    }

    public BurningUserBO getUser() {
        return user;
    }

    public List<RegisterRewardBO> getAwardList() {
        return awardList;
    }
}
