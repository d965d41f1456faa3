// Stand-in for the RxJava image picker library: picks through the system's image chooser, copies the
// picks into the app's cache and emits them as a List<Image> (empty when the user cancels).
package com.rx.img;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rx.img.bean.Image;
import com.rx.img.display.RxImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxImagePicker {
    private boolean single = true;

    /**
     * The loader is ignored here, as the system chooser draws its own previews; the library keeps
     * it to show pictures in its own picker screen.
     */
    public static void init(RxImageLoader loader) {
    }

    public static RxImagePicker with() {
        return new RxImagePicker();
    }

    public RxImagePicker single(boolean single) {
        this.single = single;
        return this;
    }

    /** The system chooser offers the camera or not by itself. */
    public RxImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public Observable<List<Image>> start(Activity activity) {
        PickFragment fragment = new PickFragment();
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(fragment, "rx_image_picker").commitNow();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single);
        fragment.startActivityForResult(intent, PickFragment.REQUEST_PICK);
        return fragment.result;
    }

    public static class PickFragment extends Fragment {
        static final int REQUEST_PICK = 0x1A;
        final PublishSubject<List<Image>> result = PublishSubject.create();

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != REQUEST_PICK) {
                return;
            }
            List<Image> images = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    if (data.getClipData() != null) {
                        for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                            images.add(copy(data.getClipData().getItemAt(i).getUri(), i));
                        }
                    } else if (data.getData() != null) {
                        images.add(copy(data.getData(), 0));
                    }
                } catch (Exception e) {
                    result.onError(e);
                    return;
                }
            }
            result.onNext(images);
            result.onComplete();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private Image copy(Uri uri, int index) throws Exception {
            File file = new File(requireContext().getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new Image(file.getAbsolutePath());
        }
    }
}
