/*
 * Holds eight text values for one evaluation, each with a plain getter and setter. Nothing here
 * validates or converts a value, so the caller must set every field before reading it back.
 */
package com.pelvovex.app.bean;

/**
 * The evaluation the user fills in for a finished order. The scores are kept as text because they
 * are sent as form fields.
 */
public class TKEvaluateBean {
    /**
     * A fresh instance holds null here until setOrderId is called.
     */
    private String orderId;
    private String content;
    private String label;
    /**
     * This and the next four score fields start as null and keep whatever text the caller passes,
     * with no range check.
     */
    private String appetency;
    private String interactivity;
    private String fluency;
    private String definition;
    private String handle;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAppetency() {
        return appetency;
    }

    public void setAppetency(String appetency) {
        this.appetency = appetency;
    }

    public String getInteractivity() {
        return interactivity;
    }

    public void setInteractivity(String interactivity) {
        this.interactivity = interactivity;
    }

    public String getFluency() {
        return fluency;
    }

    public void setFluency(String fluency) {
        this.fluency = fluency;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public String getHandle() {
        return handle;
    }

    /**
     * Each setter only assigns, so calling it twice keeps the later value.
     */
    public void setHandle(String handle) {
        this.handle = handle;
    }
}
