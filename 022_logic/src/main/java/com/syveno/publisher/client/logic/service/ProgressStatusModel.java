/*
 * Mutable holder of two ints, a percentage and a progress status code; the empty constructor
 * leaves both at zero, and the other takes the percentage first, then the status.
 */
package com.syveno.publisher.client.logic.service;

public class ProgressStatusModel {

    private int percenage;
    private int progressStatus;

    public ProgressStatusModel() {
    }

    public ProgressStatusModel(int percenage, int progressStatus) {
        this.percenage = percenage;
        this.progressStatus = progressStatus;
    }

    public int getPercenage() {
        return percenage;
    }

    public void setPercenage(int percenage) {
        this.percenage = percenage;
    }

    public int getProgressStatus() {
        return progressStatus;
    }

    public void setProgressStatus(int progressStatus) {
        this.progressStatus = progressStatus;
    }

}
