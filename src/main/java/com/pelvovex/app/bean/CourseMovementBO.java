/*
 * Describes one course entry together with its movements. Metadata such as order, name, duration,
 * counts and age recommendations are strings, while the movements themselves are a list of
 * MovementClassBO. The movementIds string and the movements list are stored independently, so
 * whoever fills the object must keep them in agreement. The getters hand back the stored
 * references without copying them.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class CourseMovementBO {

    /**
     * seq is a string, so sorting by it compares text unless the caller parses it; for example,
     * "10" sorts before "9".
     */
    private String seq;
    /**
     * finishFlag is a plain string with no fixed set of values enforced here.
     */
    private String finishFlag;
    private String instrumentSummary;
    private String gymId;
    private String name;
    private String recommendAge;
    private String courseId;
    private String recomendRage;
    private String description;
    /**
     * movementIds is a single string rather than a list. Nothing here splits it or checks it
     * against movements.
     */
    private String movementIds;
    private String id;
    private String duration;
    /**
     * movementNum is not derived from movements.size(). The two can disagree unless the caller
     * sets them together.
     */
    private String movementNum;
    /**
     * The list is null until it is set, so callers that iterate over it must handle null as well
     * as an empty list.
     */
    private List<MovementClassBO> movements;

    public String getInstrumentSummary() {
        return instrumentSummary;
    }

    public void setInstrumentSummary(String instrumentSummary) {
        this.instrumentSummary = instrumentSummary;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getGymId() {
        return gymId;
    }

    public void setGymId(String gymId) {
        this.gymId = gymId;
    }

    public String getRecomendRage() {
        return recomendRage;
    }

    public void setRecomendRage(String recomendRage) {
        this.recomendRage = recomendRage;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRecommendAge() {
        return recommendAge;
    }

    public void setRecommendAge(String recommendAge) {
        this.recommendAge = recommendAge;
    }

    public String getMovementIds() {
        return movementIds;
    }

    public void setMovementIds(String movementIds) {
        this.movementIds = movementIds;
    }

    public List<MovementClassBO> getMovements() {
        return movements;
    }

    public void setMovements(List<MovementClassBO> movements) {
        this.movements = movements;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getMovementNum() {
        return movementNum;
    }

    public void setMovementNum(String movementNum) {
        this.movementNum = movementNum;
    }

    public String getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(String finishFlag) {
        this.finishFlag = finishFlag;
    }
}
