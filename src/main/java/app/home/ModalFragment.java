/*
 * Shows a decorated dialog whose title, text, image and style come from arguments set in
 * newInstance, so they survive recreation of the fragment. onCreateView reads them back and styles
 * the content area for the "content" or "about" type. It then adjusts image margins and sizes by
 * how the title starts, and makes the window background transparent.
 */
package app.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;

import com.norrovik.AelamAlhuda.R;

import utils.DeviceIds;

public class ModalFragment extends DialogFragment {


    /**
     * The argument keys written here must match the keys read in onCreateView.
     */
    public static ModalFragment newInstance(String type, int imgId, String title, String content) {
        ModalFragment fragment = new ModalFragment();
        Bundle args = new Bundle();
        args.putInt("img", imgId);
        args.putString("title", title);
        args.putString("content", content);
        args.putString("modal_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_modal, container, false);


        final String modal_type, title, text_content;
        int imgId;

        modal_type = getArguments().getString("modal_type");
        imgId = getArguments().getInt("img");
        title = getArguments().getString("title");
        text_content = getArguments().getString("content");

        ((TextView) view.findViewById(R.id.TXT_TITLE)).setText(title);
        ((TextView) view.findViewById(R.id.TXT_CONTENT)).setText(text_content);

        ImageView img1 = view.findViewById(R.id.IMG1);
        ImageView img2 = view.findViewById(R.id.IMG2);

        img1.setImageResource(imgId);

        // Elevation and translation Z lift img1 above its sibling views; in the "about" style img2
        // is set to 200 so it draws above img1 at 100.
        ViewCompat.setElevation(img1, 10.0F);
        ViewCompat.setTranslationZ(img1, 100.0F);

        // "content" gives the content area its own color and a fixed height of 170 dp. "about"
        // uses a second color and shows a second image. Any other type keeps the layout defaults.
        if (modal_type.equals("content")) {
            view.findViewById(R.id.LC).setBackgroundColor(getResources().getColor(R.color.ModalFragmentBackground));
            view.findViewById(R.id.LC).getLayoutParams().height = DeviceIds.dpToPx(getContext(), 170);
        } else if (modal_type.equals("about")) {
            view.findViewById(R.id.LC).setBackgroundColor(getResources().getColor(R.color.ModalFragmentAboutBackground));
            ViewCompat.setTranslationZ(img2, 200.0F);
            img2.setImageResource(R.drawable.sh);
        }

        // A title starting with the given letter only moves img1 10 dp from the left. A title
        // starting with the given word, or an empty one, pushes the card down 65 dp, pads the
        // content area 50 dp above and 20 dp below, and makes the images squares of 130 and 95 dp.
        if (title.startsWith("ر")) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) img1.getLayoutParams();
            p.leftMargin = DeviceIds.dpToPx(getContext(), 10);
        } else if (title.startsWith("مدارس") || title.equals("")) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.CRD).getLayoutParams();
            p.topMargin = DeviceIds.dpToPx(getContext(), 65);

            view.findViewById(R.id.LC).setPadding(0, DeviceIds.dpToPx(getContext(), 50), 0, DeviceIds.dpToPx(getContext(), 20));
            img1.getLayoutParams().width = img1.getLayoutParams().height = DeviceIds.dpToPx(getContext(), 130);
            img2.getLayoutParams().width = img2.getLayoutParams().height = DeviceIds.dpToPx(getContext(), 95);
        }

        // A transparent window background shows only the layout's own shapes, without the default
        // dialog frame.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
