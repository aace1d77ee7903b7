/*
 * An AiGuideAdapter listener with no members, which AiGuideFragment installs on its adapter.
 */
package chat.ui;

import app.chat.ui.AiGuideAdapter;

public final class AiGuideEmptyListener implements AiGuideAdapter.AiGuideListener {
}
