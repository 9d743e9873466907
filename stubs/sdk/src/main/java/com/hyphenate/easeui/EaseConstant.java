// Stand-in for EaseUI's com.hyphenate.easeui.EaseConstant (the app's AppConstants extends it and uses
// none of its constants).
package com.hyphenate.easeui;

public class EaseConstant {
}
