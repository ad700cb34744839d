// Stand-in for DanmakuFlameMaster's DanmakuView (not served here): the view the details layout declares; the app calls none of its members, so it draws nothing.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
