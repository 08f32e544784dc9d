/*
 * Shows the cut-out bitmap read from EraserActivity.resultBitmap over a frame drawable inside
 * pictureLayout. The user can drag the cut-out, place typed text in a font from the fontsadd
 * assets, and send the cut-out back through EraserActivity for more erasing. The static
 * imagePicked flag and EditorAssets.bitmap carry state into EraserActivity, and onActivityResult
 * reads EraserActivity.resultBitmap again when the eraser returns RESULT_OK. Saving renders
 * pictureLayout as laid out into a JPEG under creationDir, then starts SaveActivity with the
 * file's absolute path in the "imagesave" extra.
 */
package photoframe.wedding.cutout.frameeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import photoframe.wedding.cutout.frameeditor.adapter.FontListAdapter;
import photoframe.wedding.cutout.frameeditor.adapter.ImageListAdapter;

/**
 * Frame editor: the cut-out from EraserActivity over a wedding frame, with a text in a chosen
 * font. Save writes the composed picture into the WeddingCutOutEditor folder and opens
 * SaveActivity with its path.
 */
public class EditActivity extends Activity {
    /**
     * 1 while the cut-out is sent back to EraserActivity, which then returns it as a result
     * instead of starting a new editor.
     */
    public static int imagePicked = 0;
    /**
     * Request code for the eraser round trip; onActivityResult matches on it to reset imagePicked
     * and pick up the new cut-out.
     */
    private int eraseRequestCode = 1;
    /**
     * Frame drawables in grid order. The grid adapter gets this same array, so a clicked position
     * indexes straight into it, and index 0 is the frame shown on open.
     */
    int[] frames = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4};
    /**
     * File names listed under the fontsadd assets folder, in the order the font list shows them;
     * the font click handler rebuilds each asset path from an entry.
     */
    String[] fonts;
    /**
     * Current cut-out shown in cutoutImage; it is replaced whenever the eraser returns RESULT_OK.
     */
    Bitmap cutoutBitmap;
    ImageView backButton, saveButton, frameImage, cutoutImage, framesButton, textButton, eraseButton;
    TextView frameTitle, pictureText;
    FrameLayout pictureLayout;
    GridView frameGrid;
    LinearLayout textPanel;
    EditText textInput;
    ListView fontList;
    /**
     * Folder on external storage that savePicture creates on demand and writes each JPEG into.
     */
    File creationDir = new File(Environment.getExternalStorageDirectory(), "WeddingCutOutEditor");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_activity);
        this.backButton = (ImageView) findViewById(R.id.back_button);
        this.saveButton = (ImageView) findViewById(R.id.save_button);
        this.frameTitle = (TextView) findViewById(R.id._frame);
        this.pictureLayout = (FrameLayout) findViewById(R.id.picture_layout);
        this.frameImage = (ImageView) findViewById(R.id.frame_image);
        this.cutoutImage = (ImageView) findViewById(R.id.cutout_image);
        this.pictureText = (TextView) findViewById(R.id.picture_text);
        this.framesButton = (ImageView) findViewById(R.id.frames_button);
        this.textButton = (ImageView) findViewById(R.id.text_button);
        this.eraseButton = (ImageView) findViewById(R.id.erase_button);
        this.frameGrid = (GridView) findViewById(R.id.frame_grid);
        this.textPanel = (LinearLayout) findViewById(R.id.text_panel);
        this.textInput = (EditText) findViewById(R.id.text_input);
        this.fontList = (ListView) findViewById(R.id.font_list);
        this.frameTitle.setTypeface(Typeface.createFromAsset(getAssets(), "font/Poppins-Medium.otf"));
        // The cut-out is read from EraserActivity's static field, not from the intent extras.
        this.cutoutBitmap = EraserActivity.resultBitmap;
        this.cutoutImage.setImageBitmap(this.cutoutBitmap);
        this.frameImage.setImageResource(this.frames[0]);
        this.frameGrid.setAdapter(new ImageListAdapter(this, this.frames));
        try {
            this.fonts = getAssets().list("fontsadd");
        } catch (IOException e) {
            // A failed asset listing leaves an empty font array instead of null, so the adapter
            // gets a list with no rows.
            this.fonts = new String[0];
        }
        this.fontList.setAdapter(new FontListAdapter(this, this.fonts));

        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity.this.onBackPressed();
            }
        });
        this.framesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The frame grid and the text panel share one area, so each button hides the other
                // panel before showing its own.
                EditActivity.this.textPanel.setVisibility(View.GONE);
                EditActivity.this.frameGrid.setVisibility(View.VISIBLE);
            }
        });
        this.textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditActivity.this.frameGrid.setVisibility(View.GONE);
                EditActivity.this.textPanel.setVisibility(View.VISIBLE);
            }
        });
        this.frameGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EditActivity.this.frameImage.setImageResource(EditActivity.this.frames[position]);
            }
        });
        // Picking a font puts the typed text onto the picture in that font.
        this.fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The text is copied at the moment a font is picked; later typing does not reach
                // the picture until a font is picked again.
                EditActivity.this.pictureText.setText(EditActivity.this.textInput.getText().toString());
                // The asset path is rebuilt on every pick, e.g. the third row loads "fontsadd/"
                // followed by fonts[2].
                EditActivity.this.pictureText.setTypeface(Typeface.createFromAsset(getAssets(), "fontsadd/" + EditActivity.this.fonts[position]));
                EditActivity.this.pictureText.setVisibility(View.VISIBLE);
            }
        });
        this.cutoutImage.setOnTouchListener(new View.OnTouchListener() {
            // Offset between the finger's raw screen position and the view's translation at
            // touch-down, kept across the events of one drag.
            float startX, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Subtracting the current translation lets a new drag continue from where the
                    // last one left the view. With translation 40 and a touch at raw x 200, startX
                    // is 160, so a move to 230 gives translation 70 instead of a jump.
                    this.startX = event.getRawX() - v.getTranslationX();
                    this.startY = event.getRawY() - v.getTranslationY();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.setTranslationX(event.getRawX() - this.startX);
                    v.setTranslationY(event.getRawY() - this.startY);
                }
                // Returning true claims the whole gesture, so MOVE events keep arriving after
                // DOWN.
                return true;
            }
        });
        this.eraseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // EraserActivity reads EditorAssets.bitmap when it opens, so the current cut-out
                // goes there before the start.
                EditorAssets.bitmap = EditActivity.this.cutoutBitmap;
                // onActivityResult sets this back to 0 for any result code, including a cancel.
                imagePicked = 1;
                startActivityForResult(new Intent(EditActivity.this, EraserActivity.class), EditActivity.this.eraseRequestCode);
            }
        });
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File picture = EditActivity.this.savePicture();
                // A null from savePicture means the write failed; no screen opens and the user
                // stays in the editor.
                if (picture != null) {
                    Intent intent = new Intent(EditActivity.this, SaveActivity.class);
                    intent.putExtra("imagesave", picture.getAbsolutePath());
                    EditActivity.this.startActivity(intent);
                }
            }
        });
    }

    /**
     * Draws the frame, the cut-out and the text as they are on screen into a new JPEG file.
     */
    File savePicture() {
        // The bitmap takes the laid-out size of pictureLayout, so the saved picture matches the
        // on-screen composition pixel for pixel; this needs the layout to have a non-zero size.
        Bitmap picture = Bitmap.createBitmap(this.pictureLayout.getWidth(), this.pictureLayout.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the layout and its children as they currently appear, including the
        // cut-out's drag translation and the placed text.
        this.pictureLayout.draw(new Canvas(picture));
        // The mkdirs result is not checked; if the folder is missing, the FileOutputStream below
        // throws and the method returns null.
        this.creationDir.mkdirs();
        // The name is "Wedding_" followed by the current time in milliseconds, so successive saves
        // get distinct files.
        File file = new File(this.creationDir, "Wedding_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality is 95 on a 0 to 100 scale; JPEG keeps no alpha channel, so transparent areas
            // of the layout are not saved as transparent.
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the eraser round trip is handled here; other request codes go to the superclass
        // alone.
        if (requestCode == this.eraseRequestCode) {
            imagePicked = 0;
            if (resultCode == RESULT_OK) {
                // The new cut-out is read again from the static field; on a cancel the previous
                // bitmap stays on screen.
                this.cutoutBitmap = EraserActivity.resultBitmap;
                this.cutoutImage.setImageBitmap(this.cutoutBitmap);
            }
        }
    }
}
