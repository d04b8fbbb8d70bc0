/*
 * Feeds a view pager from three lists kept in step, one entry each for a tab's fragment, its title
 * and its icon, so index i in every list describes the same tab. addFragment appends to all three
 * at once, and tabs appear in the order they were added. The pager reads fragments and their count
 * through getItem and getCount, and titles through getPageTitle. createTabView builds a custom tab
 * view from the title and icon at a position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.norrovik.AelamAlhuda.R;

import java.util.ArrayList;
import java.util.List;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Parallel to titles and icons; only setFragmentItem changes one list without the others.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Appends the fragment, title and icon together, so the position returned by getCount minus
     * one names this tab in all three lists.
     */
    public void addFragment(Fragment fragment, String title, Integer icon) {
        fragments.add(fragment);
        titles.add(title);
        icons.add(icon);
    }

    /**
     * Swaps only the fragment; the title and icon at that position stay. The position must already
     * exist, or List.set throws IndexOutOfBoundsException.
     */
    public void setFragmentItem(Fragment fragment, int position) {
        fragments.set(position, fragment);
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public View createTabView(int position, Context context) {
        // Inflated with no parent, so the layout's root layout params take effect only once the
        // caller attaches the view to a tab.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        ((TextView) view.findViewById(R.id.tab_label)).setText(titles.get(position));
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(icons.get(position));
        // Every tab starts with its badge counter hidden.
        view.findViewById(R.id.badge_counter).setVisibility(View.GONE);
        return view;
    }
}
