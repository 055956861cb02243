/*
 * Shows a list of media items as thumbnails in a RecyclerView. Each row loads its image path
 * through Glide and shows a marker dot only for items that have been cropped.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.R;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureEditAdapter extends RecyclerView.Adapter<PictureEditAdapter.PictureViewHolder> {
    public List<LocalMedia> medias = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;

    public PictureEditAdapter(Context context, List<LocalMedia> data) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The caller's list replaces the default one and is held, not copied, so getItemCount
        // follows later changes to it.
        this.medias = data;
    }


    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.picture_gf_adapter_edit_list, parent, false);
        return new PictureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        LocalMedia media = medias.get(position);
        // A null entry still binds: it loads an empty path and has its dot hidden.
        String path = media != null ? media.getPath() : "";
        // The dot's visibility is set in both branches because recycled holders keep the state of
        // their previous row.
        if (media != null && media.isCut()) {
            holder.dotView.setVisibility(View.VISIBLE);
            holder.dotView.setImageResource(R.drawable.crop_oval_true);
        } else {
            holder.dotView.setVisibility(View.GONE);
        }
        // Shows a grey placeholder until loading ends, caches at every disk level, and crops to
        // fill the view.
        RequestOptions options = new RequestOptions().placeholder(R.color.grey).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop();
        Glide.with(context).load(path)
                .apply(options)
                .into(holder.photoView);
    }

    @Override
    public int getItemCount() {
        return medias.size();
    }

    public static class PictureViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public ImageView dotView;

        /**
         * Views are looked up once per holder, so binding does not repeat findViewById.
         */
        public PictureViewHolder(View itemView) {
            super(itemView);
            photoView = (ImageView) itemView.findViewById(R.id.iv_photo);
            dotView = (ImageView) itemView.findViewById(R.id.iv_dot);
        }

    }
}
