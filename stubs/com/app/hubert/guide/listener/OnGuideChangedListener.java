// Stand-in for com.app.hubert.guide (NewbieGuide, not served by Maven Central): told when a guide
// shows and when it is removed.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

public interface OnGuideChangedListener {

    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
