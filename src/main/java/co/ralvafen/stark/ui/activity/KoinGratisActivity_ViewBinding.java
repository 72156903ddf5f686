/*
 * Connects each @BindView field of KoinGratisActivity to its view and later clears those fields.
 * The one-argument constructor uses the activity's decor view as the search root and delegates to
 * the two-argument constructor. That constructor looks up every id under the given root and
 * assigns each view, cast to the field's declared type. unbind nulls the same 20 fields and the
 * target reference, so it works once per binding.
 */
package co.ralvafen.stark.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.ralvafen.stark.R;

import me.relex.circleindicator.CircleIndicator2;

/**
 * Holds the activity until unbind clears it. A null target marks the bindings as already released.
 */
public class KoinGratisActivity_ViewBinding implements Unbinder {
  private KoinGratisActivity target;

  @UiThread
  public KoinGratisActivity_ViewBinding(KoinGratisActivity target) {
    // The window's decor view covers the whole activity layout, including the content set by
    // setContentView, which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KoinGratisActivity_ViewBinding(KoinGratisActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class, and the quoted field name appears in that error. This Utils is ButterKnife's
    // internal helper, not the app's co.ralvafen.stark.util.Utils.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnDaftarNow = Utils.findRequiredViewAsType(source, R.id.btnDaftarNow, "field 'btnDaftarNow'", Button.class);
    target.btnTopupNow = Utils.findRequiredViewAsType(source, R.id.btnTopupNow, "field 'btnTopupNow'", Button.class);
    target.progressBanner = Utils.findRequiredViewAsType(source, R.id.progressBanner, "field 'progressBanner'", ProgressBar.class);
    target.ketStorigratis = Utils.findRequiredViewAsType(source, R.id.ketStorigratis, "field 'ketStorigratis'", TextView.class);
    target.txtIsiUlang = Utils.findRequiredViewAsType(source, R.id.txtIsiUlang, "field 'txtIsiUlang'", TextView.class);
    target.txtMaksimumBonus = Utils.findRequiredViewAsType(source, R.id.txtMaksimumBonus, "field 'txtMaksimumBonus'", TextView.class);
    target.txtBelakuPeriode = Utils.findRequiredViewAsType(source, R.id.txtBelakuPeriode, "field 'txtBelakuPeriode'", TextView.class);
    target.llSyaratKetentuan = Utils.findRequiredViewAsType(source, R.id.llSyaratKetentuan, "field 'llSyaratKetentuan'", LinearLayout.class);
    target.progressSyarat = Utils.findRequiredViewAsType(source, R.id.progressSyarat, "field 'progressSyarat'", ProgressBar.class);
    target.llCardButton = Utils.findRequiredViewAsType(source, R.id.llCardButton, "field 'llCardButton'", CardView.class);
    target.txtTitleStoriGratis = Utils.findRequiredViewAsType(source, R.id.txtTitleStoriGratis, "field 'txtTitleStoriGratis'", TextView.class);
    target.txtKetDaftarSekarang = Utils.findRequiredViewAsType(source, R.id.txtKetDaftarSekarang, "field 'txtKetDaftarSekarang'", TextView.class);
    target.txtIsiulangsekarang = Utils.findRequiredViewAsType(source, R.id.txtIsiulangsekarang, "field 'txtIsiulangsekarang'", TextView.class);
    target.txtTitleListBook = Utils.findRequiredViewAsType(source, R.id.txtTitleListBook, "field 'txtTitleListBook'", TextView.class);
    target.rvBannerKoin = Utils.findRequiredViewAsType(source, R.id.rvBannerKoin, "field 'rvBannerKoin'", RecyclerView.class);
    target.indicator2 = Utils.findRequiredViewAsType(source, R.id.indicator2, "field 'indicator2'", CircleIndicator2.class);
    target.rvFreeBook = Utils.findRequiredViewAsType(source, R.id.rvFreeBook, "field 'rvFreeBook'", RecyclerView.class);
    target.tvFreeBook = Utils.findRequiredViewAsType(source, R.id.tvFreeBook, "field 'tvFreeBook'", TextView.class);
    target.tvLoadMore = Utils.findRequiredViewAsType(source, R.id.tvLoadMore, "field 'tvLoadMore'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KoinGratisActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the activity's references to its views. After this, the
    // activity code must not touch those fields, or it will hit null.
    target.toolbar = null;
    target.btnDaftarNow = null;
    target.btnTopupNow = null;
    target.progressBanner = null;
    target.ketStorigratis = null;
    target.txtIsiUlang = null;
    target.txtMaksimumBonus = null;
    target.txtBelakuPeriode = null;
    target.llSyaratKetentuan = null;
    target.progressSyarat = null;
    target.llCardButton = null;
    target.txtTitleStoriGratis = null;
    target.txtKetDaftarSekarang = null;
    target.txtIsiulangsekarang = null;
    target.txtTitleListBook = null;
    target.rvBannerKoin = null;
    target.indicator2 = null;
    target.rvFreeBook = null;
    target.tvFreeBook = null;
    target.tvLoadMore = null;
  }
}
