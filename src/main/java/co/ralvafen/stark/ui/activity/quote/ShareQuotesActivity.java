/*
 * Activity that builds a quote card from the intent extras, lets the user restyle it and shares a
 * snapshot of it. onCreate binds the views, fills the texts, loads the cover or a default
 * background, and wires the background list, the colour list and the size slider. One onClick
 * serves every bottom-bar control by comparing the clicked view. The background panel and the text
 * panel share llListQuotes and each shows only its own parts. shareQuote draws rlImageQuotes as it
 * currently appears, so every style choice made before sharing ends up in the image.
 */
package co.ralvafen.stark.ui.activity.quote;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import co.ralvafen.stark.R;
import co.ralvafen.stark.adapter.AdapterColor;
import co.ralvafen.stark.adapter.AdapterQuotes;
import co.ralvafen.stark.basedata.BaseActvitiy;
import co.ralvafen.stark.model.ModelColor;
import co.ralvafen.stark.model.ModelMenuQuotes;

/**
 * Draws a selected quote on a card (background, text size and colour, optional box behind the
 * text) and shares the card as an image. Extras: quote, book, chapter, username, imgCover.
 */
public class ShareQuotesActivity extends BaseActvitiy implements View.OnClickListener {

    @BindView(R.id.rvListQuotes)
    RecyclerView rvListQuotes;
    @BindView(R.id.llrvLatar)
    LinearLayout llrvLatar;
    @BindView(R.id.imgSetQuotes)
    ImageView imgSetQuotes;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.txtDone)
    TextView txtDone;
    @BindView(R.id.seekBarText)
    SeekBar seekBarText;
    @BindView(R.id.rvListColor)
    RecyclerView rvListColor;
    @BindView(R.id.llSeekbar)
    LinearLayout llSeekbar;
    @BindView(R.id.tv_book)
    TextView tvBook;
    @BindView(R.id.txtAsmall)
    TextView txtAsmall;
    @BindView(R.id.txtAbig)
    TextView txtAbig;
    @BindView(R.id.rlImageQuotes)
    RelativeLayout rlImageQuotes;
    @BindView(R.id.imgKotak)
    ImageView imgKotak;
    @BindView(R.id.txtKotak)
    TextView txtKotak;
    @BindView(R.id.imgLatar)
    ImageView imgLatar;
    @BindView(R.id.txtLatar)
    TextView txtLatar;
    @BindView(R.id.imgTulisan)
    ImageView imgTulisan;
    @BindView(R.id.txtTulisan)
    TextView txtTulisan;
    @BindView(R.id.imgBagikan)
    ImageView imgBagikan;
    @BindView(R.id.txtBagikan)
    TextView txtBagikan;
    @BindView(R.id.llListQuotes)
    LinearLayout llListQuotes;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.llLatar)
    LinearLayout llLatar;
    @BindView(R.id.llTulisan)
    LinearLayout llTulisan;
    @BindView(R.id.llSharePost)
    LinearLayout llSharePost;

    private TextView txtQuote, txtUsernameQuote;
    /**
     * Kept so shareQuote can put the same quoted text into the share intent.
     */
    private String quote;
    /**
     * Whether the dark box behind the quote is on; imgKotak and txtKotak both toggle it.
     */
    private boolean isBox = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_quotes);
        ButterKnife.bind(this);
        txtQuote = findViewById(R.id.txtQuote);
        txtUsernameQuote = findViewById(R.id.txtUsernameQuote);

        quote = getIntent().getStringExtra("quote");
        String book = getIntent().getStringExtra("book");
        String chapter = getIntent().getStringExtra("chapter");
        String username = getIntent().getStringExtra("username");
        String imgCover = getIntent().getStringExtra("imgCover");

        // The quote is wrapped in straight double quotes; a missing extra is shown as the text
        // "null" inside them.
        txtQuote.setText("\"" + quote + "\"");
        // With a chapter the line reads "book · chapter"; an empty or missing chapter shows only
        // the book.
        tvBook.setText(TextUtils.isEmpty(chapter) ? book : book + " · " + chapter);
        txtUsernameQuote.setText(username);
        if (!TextUtils.isEmpty(imgCover)) {
            Glide.with(this).load(imgCover).into(imgSetQuotes);
        } else {
            // Without a cover, the card starts on the first background in the list below.
            imgSetQuotes.setImageResource(R.drawable.feed_01);
        }

        List<ModelMenuQuotes> backgrounds = new ArrayList<>();
        backgrounds.add(new ModelMenuQuotes("Latar 1", R.drawable.feed_01));
        backgrounds.add(new ModelMenuQuotes("Latar 2", R.drawable.feed_04));
        backgrounds.add(new ModelMenuQuotes("Biru", R.drawable.blue_solid_bg));
        backgrounds.add(new ModelMenuQuotes("Abu-abu", R.drawable.gray_solid_bg));
        AdapterQuotes quotesAdapter = new AdapterQuotes(this, backgrounds);
        // Picking a background loads its drawable into the card image and replaces the cover.
        quotesAdapter.clickDetail((position, modelMenuQuotes) ->
                Glide.with(this).load(modelMenuQuotes.getImage()).into(imgSetQuotes));
        rvListQuotes.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvListQuotes.setAdapter(quotesAdapter);

        List<ModelColor> colors = new ArrayList<>();
        colors.add(new ModelColor(R.color.white));
        colors.add(new ModelColor(R.color.black));
        colors.add(new ModelColor(R.color.cyan));
        colors.add(new ModelColor(R.color.yellow));
        colors.add(new ModelColor(R.color.red));
        colors.add(new ModelColor(R.color.green));
        AdapterColor colorAdapter = new AdapterColor(this, colors);
        colorAdapter.actionClick((position, v, modelColor) -> {
            // The colour resource is resolved to a colour value and applied to all three texts;
            // the background is untouched.
            int color = ContextCompat.getColor(this, modelColor.getColor());
            txtQuote.setTextColor(color);
            tvBook.setTextColor(color);
            txtUsernameQuote.setTextColor(color);
        });
        rvListColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvListColor.setAdapter(colorAdapter);

        // Text size from 12sp (left) to 30sp (right).
        seekBarText.setMax(18);
        // Progress 6 stands for 18sp. The listener is attached afterwards, so the quote keeps its
        // layout size until the slider moves.
        seekBarText.setProgress(6);
        seekBarText.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setTextSize with one argument uses sp, so progress 10 gives 22sp.
                txtQuote.setTextSize(12 + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        imgBack.setOnClickListener(this);
        txtDone.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        llLatar.setOnClickListener(this);
        llTulisan.setOnClickListener(this);
        llSharePost.setOnClickListener(this);
        imgKotak.setOnClickListener(this);
        txtKotak.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. imgKotak and txtKotak share a branch, as do llSharePost
        // and txtDone.
        if (v == imgBack) {
            finish();
        } else if (v == imgClose) {
            llListQuotes.setVisibility(View.GONE);
        } else if (v == llLatar) {
            // The background panel shows its list and hides the slider and colours; the text panel
            // below does the reverse.
            llListQuotes.setVisibility(View.VISIBLE);
            llrvLatar.setVisibility(View.VISIBLE);
            llSeekbar.setVisibility(View.GONE);
            rvListColor.setVisibility(View.GONE);
        } else if (v == llTulisan) {
            llListQuotes.setVisibility(View.VISIBLE);
            llrvLatar.setVisibility(View.GONE);
            llSeekbar.setVisibility(View.VISIBLE);
            rvListColor.setVisibility(View.VISIBLE);
        } else if (v == imgKotak || v == txtKotak) {
            isBox = !isBox;
            // Turning the box off sets a transparent background rather than removing the
            // background.
            txtQuote.setBackgroundResource(isBox ? R.drawable.bg_transparant_black : android.R.color.transparent);
        } else if (v == llSharePost || v == txtDone) {
            shareQuote();
        }
    }

    /**
     * Writes the card as a PNG into the cache folder and hands it out through the app's
     * FileProvider.
     */
    private void shareQuote() {
        // The bitmap takes the card's current on-screen size; createBitmap rejects a zero width or
        // height, so the card must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(rlImageQuotes.getWidth(), rlImageQuotes.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders the card with all its children, so the chosen background, text colour, size
        // and box all appear.
        rlImageQuotes.draw(new Canvas(bitmap));
        // The file name is the same on every share, so each new image overwrites the previous one.
        File file = new File(getCacheDir(), "quote.png");
        // try-with-resources closes the stream whether or not the write succeeds.
        try (FileOutputStream ostream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
        } catch (IOException e) {
            showToast(getString(R.string.something_wrong));
            return;
        }
        // The authority is the package name plus ".provider". getUriForFile throws
        // IllegalArgumentException if that provider does not cover the cache folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/png");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, "\"" + quote + "\"");
        // This flag grants the receiving app read access to the image URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser lists every app that accepts an image/png send, with the quote text
        // attached.
        startActivity(Intent.createChooser(share, getString(R.string.share_to)));
    }
}
