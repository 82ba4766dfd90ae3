/*
 * Renders a chat message that carries a website link: an optional thumbnail, title, description
 * and URL. openContent reads these from the inherited message and shows each part only when it is
 * non-empty. When a URL exists, it wires one LinkClickListener to the URL, title and image. It
 * then decides whether the link block and the divider are shown, and hides the message view when
 * there is no text.
 */
package com.melrodex.shots.views.holders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melrodex.shots.common.utils.RoundedKeyedTransformation;
import com.melrodex.shots.data.PostRepositoryImpl;
import com.melrodex.shots.model.Post;
import com.melrodex.shots.views.LinkClickListener;
import com.shots.android.R;
import com.squareup.picasso.Picasso;

public class WebsiteMessageViewHolder extends MediaMessageViewHolder {

    @Bind(R.id.media_data_container)  View              mediaDataContainer;
    @Bind(R.id.media_image)           ImageView         mediaImageView;
    @Bind(R.id.media_title)           TextView          mediaTitleView;
    @Bind(R.id.media_url)             TextView          mediaUrlView;
    @Bind(R.id.media_description)     TextView          mediaDescriptionView;
    @Bind(R.id.media_message_divider) View              mediaMessageDivider;

    public WebsiteMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected final void initViews() {
        // Base setup runs first, then the title and body typefaces are applied from resolver.
        super.initViews();
        mediaTitleView.setTypeface(resolver.titleTypeface);
        mediaDescriptionView.setTypeface(resolver.bodyTypeface);
        mediaUrlView.setTypeface(resolver.bodyTypeface);
    }

    @Override
    protected final void openContent() {
        /** Load thumbnail, if any. If not, hide image view. */
        String imageUrl = message.getMediaPreviewUrl();
        String title = message.getTitle();
        String description = message.getDescription();
        String url = message.getMediaUrl();

        if (!TextUtils.isEmpty(imageUrl)) {
            mediaImageView.setVisibility(View.VISIBLE);
            // This receives the link url, not imageUrl, so it can get a null or empty url when
            // only a preview image exists.
            final RoundedKeyedTransformation transformation = new RoundedKeyedTransformation(
                    context.getResources().getDimensionPixelSize(
                            R.dimen.picasso_rounded_corner_radius), 0, url);

            // resize(mediaWidth, 0): a height of 0 tells Picasso to keep the aspect ratio while
            // scaling to the media width.
            Picasso.with(context)
                    .load(imageUrl)
                    .resize(mediaWidth, 0)
                    .transform(transformation)
                    .into(mediaImageView);

        } else {
            mediaImageView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(title)) {
            mediaTitleView.setText(title);
            mediaTitleView.setVisibility(View.VISIBLE);
        } else {
            mediaTitleView.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(description)) {
            mediaDescriptionView.setText(description);
            mediaDescriptionView.setVisibility(View.VISIBLE);
        } else {
            mediaDescriptionView.setVisibility(View.GONE);
        }
        
        // Click handling depends only on url. Without a URL, all three click listeners are
        // cleared, so a recycled holder does not keep the previous message's link.
        if(!TextUtils.isEmpty(url)) {
            mediaUrlView.setText(url);
            mediaUrlView.setVisibility(View.VISIBLE);

            // An empty source falls back to the author of the post stored under the message's
            // resource id; with no such post, author stays null or empty.
            String author = message.getSource();
            if (TextUtils.isEmpty(author)) {
                final Post post = PostRepositoryImpl.getInstance(context).getPost(message.getResourceId());
                if (post != null) {
                    author = post.getAuthor();
                }
            }

            final LinkClickListener clickListener = new LinkClickListener(title, url,
                    message.getDescription(), message.getResourceId(), message.getMediaType(), author);
            mediaUrlView.setOnClickListener(clickListener);
            mediaTitleView.setOnClickListener(clickListener);
            mediaImageView.setOnClickListener(clickListener);
            // long click
            mediaImageView.setOnLongClickListener(longClickListener);
            mediaTitleView.setOnLongClickListener(longClickListener);
            mediaUrlView.setOnLongClickListener(longClickListener);
            mediaDescriptionView.setOnLongClickListener(longClickListener);
        } else {
            mediaUrlView.setVisibility(View.GONE);
            mediaUrlView.setOnClickListener(null);
            mediaTitleView.setOnClickListener(null);
            mediaImageView.setOnClickListener(null);
        }

        // Metadata means title, description or URL; a thumbnail alone still counts as no metadata.
        boolean noMetaData = TextUtils.isEmpty(message.getTitle()) &&
                TextUtils.isEmpty(message.getDescription()) &&
                TextUtils.isEmpty(message.getMediaUrl());

        boolean noMessage = TextUtils.isEmpty(messageText);

        // With neither part, the whole block is hidden; with both, it shows with the divider; with
        // exactly one, it shows without the divider. For example, a URL with empty text shows the
        // block and hides the divider.
        if (noMetaData && noMessage) {
            mediaDataContainer.setVisibility(View.GONE);
        } else {
            if (!noMetaData && !noMessage) {
                mediaMessageDivider.setVisibility(View.VISIBLE);
            } else {
                mediaMessageDivider.setVisibility(View.GONE);
            }
            mediaDataContainer.setVisibility(View.VISIBLE);
        }

        // This only ever hides messageView; this method never sets it visible.
        if (noMessage) {
            messageView.setVisibility(View.GONE);
        }
    }
}
