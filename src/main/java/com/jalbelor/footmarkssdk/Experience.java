package com.jalbelor.footmarkssdk;

/**
 * Nothing in this class assigns type, so getType returns null and a switch on the result throws
 * NullPointerException.
 */
public class Experience {
    private ExperienceType type;

    public ExperienceType getType(){
        return this.type;
    }
}
