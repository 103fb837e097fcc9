/*
 * Kinds of experience an Experience can carry; CustomExp passes ExperienceTypeCustom to its
 * superclass.
 */
package com.jalbelor.footmarkssdk;

public enum ExperienceType {
    ExperienceTypeAlert,
    ExperienceTypeCustom,
    ExperienceTypeHtml,
    ExperienceTypeImage,
    ExperienceTypePassive,
    ExperienceTypeUnknown,
    ExperienceTypeUrl,
    ExperienceTypeVideo,
}
