/*
 * Watches the tap-target prompt's state and clears the stored hint flag through the activity's
 * storageHelper; other states are ignored.
 */
package com.cyvifen.personalstickers.wastickers.stickerpacks.WhatsAppBasedCode;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Once the add-pack hint is pressed or dismissed, it is never shown again.
 */
class AddStickerListener implements MaterialTapTargetPrompt.PromptStateChangeListener {
    final StickerPackListActivity activity;

    AddStickerListener(StickerPackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPromptStateChanged(MaterialTapTargetPrompt prompt, int state) {
        // A press on the focal target and a dismissal both count as the hint having been seen.
        if (state == MaterialTapTargetPrompt.STATE_FOCAL_PRESSED || state == MaterialTapTargetPrompt.STATE_DISMISSED) {
            activity.storageHelper.setHint(false);
        }
    }
}
