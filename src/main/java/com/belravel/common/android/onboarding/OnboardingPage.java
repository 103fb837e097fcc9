package com.belravel.common.android.onboarding;

import com.belravel.common.android.xml.Node;

/**
 * One onboarding page from an onboarding feed's Item node: its texts, button labels and what its
 * positive button asks for. A page without an Id attribute is known by its position.
 */
public class OnboardingPage {

    public enum PageActionType {
        NONE, LOCATION, PUSH;

        public static PageActionType fromString(String action) {
            for (PageActionType type : values()) {
                if (type.name().equalsIgnoreCase(action)) {
                    return type;
                }
            }
            return NONE;
        }
    }

    public String id;
    public PageActionType action;
    public String title;
    public String description;
    public String instructions;
    public String positiveButton;
    public String cancelButton;

    public static OnboardingPage create(Node node, int position) {
        OnboardingPage page = new OnboardingPage();
        page.id = node.hasAttributeWithName("Id") ? node.getAttributeWithName("Id") : String.valueOf(position);
        page.action = PageActionType.fromString(node.getAttributeWithName("Action"));
        page.title = node.getAttributeWithName("Title");
        page.description = node.getAttributeWithName("Description");
        page.instructions = node.getAttributeWithName("Instructions");
        page.positiveButton = node.getAttributeWithName("PositiveButton");
        page.cancelButton = node.getAttributeWithName("CancelButton");
        return page;
    }
}
