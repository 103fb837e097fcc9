/*
 * Base experience holding the ExperienceType given at construction, which getType returns
 * unchanged.
 */
package com.jalbelor.footmarkssdk;

public class Experience {
    private ExperienceType type;

    public Experience(ExperienceType type) {
        this.type = type;
    }

    public ExperienceType getType(){
        return this.type;
    }
}
