/*
 * Parses a promo description node into a list of images plus the texts for the promo's prompts and
 * buttons. The constructor adds one PromoImage for each Image child of Images. It then reads the
 * title, instructions, button labels, tooltips, the wallet signup prompt and the wallet and
 * non-wallet button texts from named children. Because it is Serializable, the whole object can
 * travel in a fragment's argument bundle.
 */
package com.belravel.nba.mobile.amex.promo;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Random;

public class PromoData extends ArrayList<PromoData.PromoImage> implements Serializable {
    private static final long serialVersionUID = -835108121642485013L;

    public PromoData(Node node) {
        // The list is presized to the number of Image children, so the loop fills it without
        // growing it.
        super(node.getChildWithName("Images").countChildrenWithName("Image"));

        for (Node imageNode : node.getChildWithName("Images").getChildrenWithName("Image")) {
            super.add(new PromoImage(imageNode));
        }

        this.random = new Random(System.currentTimeMillis());

        this.title = node.getTextForChild("Title");
        this.instructions = node.getTextForChild("Instructions");

        this.loginLabel = node.getTextForChild("ButtonTitleLogin");
        this.registerLabel = node.getTextForChild("ButtonTitleCreate");
        this.emailTooltip = node.getTextForChild("EmailToolTip");
        this.phoneTooltip = node.getTextForChild("PhoneToolTip");

        this.walletPrompt = new WalletSignupPrompt(node.getChildWithName("WalletSignup"));

        this.walletButtonTitle = node.getChildWithName("WalletButtons").getTextForChild("Title");
        this.walletButtonDescription = node.getChildWithName("WalletButtons").getTextForChild("Description");
        this.otherButtonsTitle = node.getChildWithName("NonWalletButtons").getTextForChild("Title");
        this.otherButtonsDescription = node.getChildWithName("NonWalletButtons").getTextForChild("Description");
    }

    private int index = -1;
    private Random random;

    public String title;
    public String instructions;

    public String loginLabel;
    public String registerLabel;

    public String emailTooltip;
    public String phoneTooltip;

    public WalletSignupPrompt walletPrompt;

    public String walletButtonTitle;
    public String walletButtonDescription;

    public String otherButtonsTitle;
    public String otherButtonsDescription;

    /**
     * True only when the instructions text is not empty.
     */
    public boolean showAlert() {
        return this.instructions.length() > 0;
    }

    /**
     * One image, made of its Id attribute and the Url and BlurredUrl child texts; the no-argument
     * constructor leaves all three null.
     */
    public static class PromoImage implements Serializable {
        private static final long serialVersionUID = 3434863206932028584L;

        public PromoImage() {
        }

        public PromoImage(Node node) {
            this.id = node.getAttributeWithName("Id");
            this.url = node.getTextForChild("Url");
            this.blurredUrl = node.getTextForChild("BlurredUrl");
        }

        public String url;
        public String id;
        public String blurredUrl;
    }

    /**
     * Texts for the wallet signup dialog, read from the Title, Description, AcceptButton and
     * CancelButton children of the WalletSignup node.
     */
    public static class WalletSignupPrompt implements Serializable {

        public WalletSignupPrompt(Node node) {
            this.title = node.getTextForChild("Title");
            this.message = node.getTextForChild("Description");
            this.acceptLabel = node.getTextForChild("AcceptButton");
            this.cancelLabel = node.getTextForChild("CancelButton");
        }

        public String title;
        public String message;
        public String acceptLabel;
        public String cancelLabel;
    }
}
