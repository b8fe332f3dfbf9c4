/*
 * Tapping a row calls select, which stores the node at the shown level, clears deeper picks and
 * calls showLevel; showLevel refills items from the provinces or the previous level's children and
 * redraws the tabs. Tapping a tab calls showLevel directly to go back a level, and sure reports
 * only once all three levels are picked.
 */
package com.tortebex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortebex.util.ToastUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker over the area list in assets/area.json (nodes of code, name
 * and children). It builds its own views: a bar with "确定", one tab per level and the list of the
 * level being chosen. "确定" reports the full pick to the OnAddressPickerSureListener.
 */
public class AddressPickerView extends LinearLayout {

    private static final String AREA_FILE = "area.json";
    private static final int COLOR_SELECTED = Color.parseColor("#FF8258");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * The whole area tree, read once in the constructor; lower levels are listed from the picked
     * node's children.
     */
    private final List<Area> provinces;
    /**
     * Pick per level, by index; an entry is set only when every level above it is set, since
     * select clears all levels below the one it sets.
     */
    private final Area[] selected = new Area[3];
    private final TextView[] tabs = new TextView[3];
    /**
     * The adapter's own backing list, cleared and refilled in place by showLevel.
     */
    private final List<Area> items = new ArrayList<>();
    private final ArrayAdapter<Area> adapter;
    /**
     * Level whose list is shown: 0 province, 1 city, 2 district.
     */
    private int level;
    private OnAddressPickerSureListener onAddressPickerSureListener;

    public AddressPickerView(Context context) {
        this(context, null);
    }

    public AddressPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        TextView title = newText(context, "所在地区", pad);
        bar.addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView sure = newText(context, "确定", pad);
        sure.setTextColor(COLOR_SELECTED);
        sure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sure();
            }
        });
        bar.addView(sure);
        addView(bar);

        LinearLayout tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each tab's listener keeps its own level.
            final int tabLevel = i;
            tabs[i] = newText(context, "", pad);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLevel(tabLevel);
                }
            });
            tabBar.addView(tabs[i]);
        }
        addView(tabBar);

        adapter = new ArrayAdapter<Area>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Identity comparison works because rows and picks are the same nodes of one
                // parsed tree.
                view.setTextColor(getItem(position) == selected[level] ? COLOR_SELECTED : COLOR_NORMAL);
                return view;
            }
        };
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                select(items.get(position));
            }
        });
        // Zero height with weight 1 lets the list fill the space left under the two bars.
        addView(listView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        // Must come before showLevel(0), which lists provinces and relies on the adapter and tabs
        // built above.
        provinces = loadAreas(context);
        showLevel(0);
    }

    private static TextView newText(Context context, String text, int pad) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(15);
        textView.setTextColor(COLOR_NORMAL);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(pad, pad, pad, pad);
        return textView;
    }

    private static List<Area> loadAreas(Context context) {
        try (Reader reader = new InputStreamReader(context.getAssets().open(AREA_FILE), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<Area>>() {
            }.getType());
        } catch (IOException e) {
            // A missing or unreadable asset makes the constructor fail, so the view cannot be
            // created.
            throw new IllegalStateException("cannot read assets/" + AREA_FILE, e);
        }
    }

    /**
     * Picks an entry of the shown level, forgets the levels below it and moves on to the next one.
     */
    private void select(Area area) {
        selected[level] = area;
        for (int i = level + 1; i < selected.length; i++) {
            selected[i] = null;
        }
        // Example: picking a province at level 0 moves to its cities; picking a district at level
        // 2 stays there and just redraws the highlight.
        if (level < selected.length - 1) {
            showLevel(level + 1);
        } else {
            showLevel(level);
        }
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        items.clear();
        if (level == 0) {
            items.addAll(provinces);
        } else if (selected[level - 1].children != null) {
            items.addAll(selected[level - 1].children);
        }
        adapter.notifyDataSetChanged();
        for (int i = 0; i < tabs.length; i++) {
            // A tab shows once the level above it is picked; e.g. after choosing only a province,
            // tabs 0 and 1 show and tab 2 is hidden.
            boolean reachable = i == 0 || selected[i - 1] != null;
            tabs[i].setVisibility(reachable ? VISIBLE : GONE);
            tabs[i].setText(selected[i] != null ? selected[i].name : "请选择");
            tabs[i].setTextColor(i == level ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    private void sure() {
        // A set district implies province and city are set, so the names below are never null.
        if (selected[2] == null) {
            ToastUtils.showShortToast(getContext(), "地址还没有选完整哦");
            return;
        }
        // Without a listener a complete pick is silently ignored.
        if (onAddressPickerSureListener != null) {
            String address = selected[0].name + " " + selected[1].name + " " + selected[2].name;
            onAddressPickerSureListener.onSureClick(address, selected[0].code, selected[1].code, selected[2].code);
        }
    }

    public void setOnAddressPickerSure(OnAddressPickerSureListener listener) {
        onAddressPickerSureListener = listener;
    }

    /**
     * Receives the picked area: its text ("省 市 区") and the codes of province, city and district.
     */
    public interface OnAddressPickerSureListener {
        void onSureClick(String address, String provinceCode, String cityCode, String districtCode);
    }

    /**
     * One node of the area file.
     */
    private static class Area {
        String code;
        String name;
        List<Area> children;

        @Override
        public String toString() {
            // ArrayAdapter shows each row with toString, so rows read as area names.
            return name;
        }
    }
}
