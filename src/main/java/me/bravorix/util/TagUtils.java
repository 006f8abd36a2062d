/*
 * Renders #[...] markup in text as coloured label images. getTagPositions finds each markup run
 * and parses its inner text with getTagFromString. getConvertedSpan turns each parsed tag into a
 * bitmap by inflating a label TextView and drawing it off-screen, then covers the run with an
 * ImageSpan. The text itself is unchanged, so a run whose tag cannot be built stays visible as
 * plain markup.
 */
package me.bravorix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.bravorix.R;
import me.bravorix.model.Tag;
import me.bravorix.model.TagPosition;

public class TagUtils {
    
    /**
     * Group 2 is the text between the brackets. It is matched lazily, so two tags on one line give
     * two matches rather than one match spanning both.
     */
    public static String TAG_PATTERN = "(#\\[(.*?)\\])";

    public static List<TagPosition> getTagPositions(final String str) {
        final Pattern pattern = Pattern.compile(TAG_PATTERN);
        final Matcher matcher = pattern.matcher(str);
        final ArrayList<TagPosition> positions = new ArrayList<TagPosition>();
        // Each search resumes at the previous match's end. The start and end positions cover the
        // whole #[...] run, brackets included, and the parsed tag may be null.
        for(int start = 0; matcher.find(start); start = matcher.end()) {
            final TagPosition tagPosition = 
                new TagPosition(getTagFromString(matcher.group(2)),
                                matcher.start(), 
                                matcher.end());
            positions.add(tagPosition);
        }

        return positions;
    }
    
    public static Object extractBitmapFromTextView(View view) {
        final int spec = View.MeasureSpec.makeMeasureSpec(
                                    0, View.MeasureSpec.UNSPECIFIED);
        // A view that is not attached has no size until it is measured and laid out; UNSPECIFIED
        // lets it take its natural text size.
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), 
                          view.getMeasuredHeight());

        final Bitmap bitmap = Bitmap.createBitmap(
                                view.getWidth(), 
                                view.getHeight(),
                                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        canvas.translate(-view.getScrollX(), -view.getScrollY());
        view.draw(canvas);
        view.setDrawingCacheEnabled(true);
        final Bitmap cacheBmp = view.getDrawingCache();
        // The copy outlives destroyDrawingCache, which frees the cache bitmap.
        final Bitmap viewBmp = cacheBmp.copy(Bitmap.Config.ARGB_8888, true);
        view.destroyDrawingCache();

        return new BitmapDrawable(viewBmp);
    }
    
    public static Tag getTagFromString(String str) {
        // Needs exactly three colon-separated parts. a:b:c becomes new Tag(a, c, b), with the
        // second and third parts swapped in the constructor. a:b, a:b:c:d, and a:b: (whose
        // trailing empty part split drops) all give null.
        final String[] content = str.split(":");
        if(content.length != 3) {
            // invalid string
            return null;
        }

        return new Tag(content[0], content[2], content[1]);
    }
    
    public static Spanned getConvertedSpan(Context context, float textSize, String content) {
        final List<TagPosition> positions = TagUtils.getTagPositions(content);
        final SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        for(TagPosition position : positions) {
            BitmapDrawable bmpDrawable = 
                    getBitmapFromText(context, textSize, position.getTag());

            if(bmpDrawable != null) {
                // ImageSpan draws the drawable within its bounds, so the bounds are set to the
                // bitmap's own size.
                bmpDrawable.setBounds(
                        0, 0, 
                        bmpDrawable.getIntrinsicWidth(), 
                        bmpDrawable.getIntrinsicHeight());
                ssb.setSpan(new ImageSpan(bmpDrawable), 
                        position.getStartPosition(), 
                        position.getEndPosition(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return ssb;
    }
    
    private static BitmapDrawable getBitmapFromText(Context context, float textSize, Tag tag) 
    {
        BitmapDrawable drawable = null;
        LayoutInflater inflater = LayoutInflater.from(context);

        if(tag != null) {
            final TextView textView = (TextView)inflater.inflate(
                    R.layout.item_tag_view, null);
            textView.setText(tag.getName());
            // An unknown color string makes no drawable, so the raw text stays visible.
            try {
                textView.setBackgroundColor(Color.parseColor(tag.getColor()));
            } catch (IllegalArgumentException e) {
                return null;
            }
            // The one-argument setTextSize treats the value as scaled pixels.
            textView.setTextSize(textSize);

            drawable = (BitmapDrawable)extractBitmapFromTextView(textView);
        }

        return drawable;
    }
}
