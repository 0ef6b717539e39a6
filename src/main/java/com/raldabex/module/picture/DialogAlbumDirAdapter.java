/*
 * Backs the folder list with one extra leading row. Row 0 shows all images with the given cover
 * path and total count, and each later row shows one folder's first image, its shortened name and
 * its image count. Folder names are copied once from the map's keys in the constructor, in the
 * map's iteration order. getItem, getView, getDirImages and getDirName all read a folder row as
 * index position - 1 of that list.
 */
package com.raldabex.module.picture;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raldabex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 相册目录适配器
 */
public class DialogAlbumDirAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private HashMap<String, List<String>> albumMap;
    /**
     * Snapshot of albumMap's keys taken in the constructor; the name at index i is shown on row i
     * + 1.
     */
    List<String> dirNames;
    /**
     * Reassigned on each getView call to the holder of the row being bound, so clearHolder acts on
     * that row.
     */
    private DirViewHolder holder;
    private String adapterTag = "DialogAlbumDirAdapter";
    String coverPath;
    private Context context;
    private int photoCount;

    public DialogAlbumDirAdapter(Context context, HashMap<String, List<String>> albumMap, int allCount, String coverPath) {
        this.photoCount = allCount;
        this.albumMap = albumMap;
        this.coverPath = coverPath;
        inflater = LayoutInflater.from(context);
        dirNames = new ArrayList<String>();
        this.context = context;
        Set<Map.Entry<String, List<String>>> entries = albumMap.entrySet();
        String dirName;
        for (Map.Entry<String, List<String>> entry : entries) {
            dirName = entry.getKey();
            dirNames.add(dirName);
        }
    }

    @Override
    public int getCount() {
        // One row per folder plus the all-images row; three folders give four rows.
        return albumMap.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Row 0 has no single folder behind it, so it yields null; any other row yields that
        // folder's path list.
        return position == 0 ? null : albumMap.get(dirNames.get(position - 1));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_dialog_imgdir_list, parent, false);
            holder = new DirViewHolder();
            holder.coverView = (ImageView) convertView.findViewById(R.id.item_dialog_dirlist_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_dialog_dirlist_name);
            holder.topLineView = convertView.findViewById(R.id.item_dialog_dirlist_topline);
            convertView.setTag(holder);
        } else {
            holder = (DirViewHolder) convertView.getTag();
            // A recycled row is blanked first, so an early return below does not leave the
            // previous folder's cover and name showing.
            clearHolder();
        }

        if (position == 0) {
            holder.topLineView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(coverPath)
                    .override(180, 180)
                    .into(holder.coverView);

            // The count is the allCount given to the constructor, not recomputed from the map.
            holder.nameView.setText("全部图片" + "(" + photoCount + "张)");
        } else {
            holder.topLineView.setVisibility(View.GONE);
            String key = dirNames.get(position - 1);
            // A row whose key is empty, or whose list is missing or empty, keeps the blank cover
            // and name from clearHolder, or the layout's defaults on a fresh row.
            if (TextUtils.isEmpty(key) || albumMap.get(key) == null) {
                return convertView;
            }
            List<String> dirImages = albumMap.get(key);
            if (dirImages == null || dirImages.isEmpty()) {
                return convertView;
            }
            // The first path in the list serves as the cover; with the activity's newest-first
            // scan, that is the folder's most recently added image.
            String coverPath = dirImages.get(0);
            Glide.with(context)
                    .load(coverPath)
                    .override(180, 180)
                    .into(holder.coverView);
            String dirName = dirNames.get(position - 1);
            // Names longer than 15 characters are cut to their first 15; a 20-character name shows
            // only its first 15 characters before the count, as in "name(8张)".
            dirName = !TextUtils.isEmpty(dirName) && dirName.length() > 15 ? dirName.substring(0, 15) : dirName;
            holder.nameView.setText(dirName + "(" + dirImages.size() + "张)");
        }
        return convertView;
    }

    private void clearHolder() {
        holder.coverView.setImageDrawable(null);
        holder.nameView.setText(null);
    }

    class DirViewHolder {
        ImageView coverView;
        TextView nameView;
        View topLineView;
    }

    /**
     * Meant for position 1 and above only; position 0 would index -1, which is why the popup
     * handles row 0 itself.
     */
    public List<String> getDirImages(int position) {
        return albumMap.get(dirNames.get(position - 1));
    }

    public String getDirName(int position) {
        return dirNames.get(position - 1);
    }
}
