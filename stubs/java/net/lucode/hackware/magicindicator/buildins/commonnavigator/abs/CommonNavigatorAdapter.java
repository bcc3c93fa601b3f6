// Stand-in for net.lucode.hackware.magicindicator (not served by any registry): supplies the titles
// and the indicator of a CommonNavigator. Java, so that callers may override with Context or Context?.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
