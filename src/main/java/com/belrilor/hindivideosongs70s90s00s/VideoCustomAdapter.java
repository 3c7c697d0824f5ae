/*
 * Supplies grid cells for a list of VideoDetails, each showing a title and a thumbnail that
 * Picasso fetches from the stored image address. The list is held by reference, not copied, and
 * cells are recycled through a ViewHolder kept in each view's tag.
 */
package com.belrilor.hindivideosongs70s90s00s;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class VideoCustomAdapter extends BaseAdapter {
    Activity activity;
    private List<VideoDetails> videoDetails = null;

    public VideoCustomAdapter(Context context, ArrayList<VideoDetails> videoDetailsArrayList) {
        // The context must be an Activity, because getView inflates through its layout inflater;
        // any other Context fails this cast.
        activity = (Activity) context;
        videoDetails = videoDetailsArrayList;
    }

    static class ViewHolder {
        TextView titleLabel;
        ImageView thumbnailView;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells instead of throwing.
        if (videoDetails != null) {
            return videoDetails.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // Items and ids are not exposed, so callers map clicks back to data by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A recycled view already carries its ViewHolder in its tag, so findViewById runs only
        // when a cell is first inflated.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.youtube_video_custom, null);
            holder = new ViewHolder();
            holder.titleLabel = view.findViewById(R.id.video_title_label);
            holder.thumbnailView = view.findViewById(R.id.video_thumbnail_image_view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        VideoDetails videosDetails = videoDetails.get(position);
        holder.titleLabel.setText(videosDetails.getTitle());
        // Picasso loads asynchronously into the reused ImageView, replacing any earlier request
        // for the same view.
        Picasso.get().load(videosDetails.getThumbnail()).into(holder.thumbnailView);
        return view;
    }
}
