/*
 * Robolectric tests for the product pager, where each page shows one product's details and its
 * presentations priced at the chosen ICMS rate. Most tests reach the pager the way a user does:
 * they tap a name in the home search list through MenuTest.tapName, then build ProdutoActivity_
 * from the captured intent. The novidades test builds its intent with the generated builder
 * instead. page finds the current fragment by the "android:switcher:" tag that
 * FragmentPagerAdapter assigns, so that lookup depends on the pager using that adapter.
 */
package br.com.garlavio.novartis;

import static android.os.Looper.getMainLooper;
import static br.com.garlavio.novartis.StartAndLoginTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.garlavio.novartis.utils.Preferences_;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    private static final int[] ICMS_BUTTONS = {R.id.icms12, R.id.icms17, R.id.icms175, R.id.icms18, R.id.icms20};

    /** Opens the pager as a tap on the search pane's full list does. */
    private static ProdutoActivity_ openFromSearch(int position) {
        // Positions index the unfiltered five-name search list, so 1 is Atenolol and 4 is
        // Sertralina.
        return open(MenuTest.tapName(Robolectric.setupActivity(HomeActivity_.class), position));
    }

    private static ProdutoActivity_ open(Intent intent) {
        // setup runs create through resume. Idling afterwards lets the pager add its fragments
        // before a page is looked up.
        ProdutoActivity_ produto = Robolectric.buildActivity(ProdutoActivity_.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return produto;
    }

    private static ViewPager pager(ProdutoActivity_ produto) {
        return (ViewPager) produto.findViewById(R.id.pager_produtos);
    }

    private static View page(ProdutoActivity_ produto) {
        // findFragmentByTag returns null if the current item's fragment is not yet added, and
        // getView then throws. That is why each setCurrentItem below is followed by an idle.
        return produto.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_produtos + ":" + pager(produto).getCurrentItem()).getView();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static View row(View page, int position) {
        // getChildAt counts laid-out children, not adapter positions. It therefore matches a row
        // only while the list is unscrolled and the row is on screen.
        return ((ListView) page.findViewById(R.id.lista_produtos)).getChildAt(position);
    }

    @Test
    public void pagerShowsOnePageAProductWithItsDetailsAndPresentations() {
        ProdutoActivity_ produto = openFromSearch(1);
        // There are five pages, one per product name rather than one per presentation, so
        // Atenolol's three codes share page 1.
        assertEquals(5, pager(produto).getAdapter().getCount());
        assertEquals(1, pager(produto).getCurrentItem());
        View page = page(produto);
        assertEquals("Atenolol", text(page, R.id.nome));
        assertEquals("atenolol", text(page, R.id.farmaco));
        assertEquals(View.VISIBLE, page.findViewById(R.id.farmaco).getVisibility());
        assertEquals("Referência A", text(page, R.id.referencia));
        assertEquals("Betabloqueador", text(page, R.id.classe));
        assertEquals("Hipertensão arterial e angina.", text(page, R.id.indicacao));
        for (int id : new int[] {R.id.icone_1, R.id.icone_2, R.id.icone_3}) {
            assertEquals(View.VISIBLE, page.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, page.findViewById(R.id.icone_4).getVisibility());

        assertEquals(3, ((ListView) page.findViewById(R.id.lista_produtos)).getAdapter().getCount());
        View first = row(page, 0);
        assertEquals("44003130", text(first, R.id.codigo));
        // The presentation shows the upper-cased name on one line and the dosage on the next.
        assertEquals("ATENOLOL\n25 mg 30 comprimidos", text(first, R.id.apresentacao));
        assertEquals("Positiva", text(first, R.id.lista));
        assertEquals("50", text(first, R.id.cx_padrao));
        assertEquals(View.VISIBLE, first.findViewById(R.id.farma_popular).getVisibility());
        // Rows without the farma_popular mark keep its space, because the mark is INVISIBLE rather
        // than GONE.
        assertEquals(View.INVISIBLE, row(page, 1).findViewById(R.id.farma_popular).getVisibility());
        // Prices here use a dot, unlike the comma in the full list, and at launch they are the 20%
        // values.
        assertEquals("5.95", text(first, R.id.icms_pf));
        assertEquals("8.03", text(first, R.id.icms_pmc));

        pager(produto).setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        page = page(produto);
        assertEquals("Amidalin", text(page, R.id.nome));
        // With no ingredient the field is hidden, and the reference reads N/D.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.farmaco).getVisibility());
        assertEquals("N/D", text(page, R.id.referencia));

        pager(produto).setCurrentItem(4);
        shadowOf(getMainLooper()).idle();
        page = page(produto);
        assertEquals("Sertralina", text(page, R.id.nome));
        assertEquals(View.VISIBLE, page.findViewById(R.id.icone_3).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.icone_4).getVisibility());
    }

    @Test
    public void icmsButtonsSwitchThePricesAndAreRemembered() {
        ProdutoActivity_ produto = openFromSearch(1);
        // These are the expected PF and PMC of rows 0 and 1 for each button, in ICMS_BUTTONS
        // order. Row 1 has no 12% price, so both of its cells show N/A.
        String[][] prices = {{"5.60", "7.56", "N/A", "N/A"}, {"5.85", "7.90", "8.77", "11.85"},
                {"5.88", "7.93", "8.81", "11.90"}, {"5.90", "7.96", "8.85", "11.95"}, {"5.95", "8.03", "8.92", "12.05"}};
        String[] labels = {"ICMS 12%", "ICMS 17%", "ICMS 17,5%", "ICMS 18%", "ICMS 20%"};
        for (int i = 0; i < ICMS_BUTTONS.length; i++) {
            View page = page(produto);
            page.findViewById(ICMS_BUTTONS[i]).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(labels[i], text(page, R.id.icms));
            for (int button : ICMS_BUTTONS) {
                assertEquals(button == ICMS_BUTTONS[i], page.findViewById(button).isSelected());
            }
            assertArrayEquals(prices[i], new String[] {text(row(page, 0), R.id.icms_pf), text(row(page, 0), R.id.icms_pmc),
                    text(row(page, 1), R.id.icms_pf), text(row(page, 1), R.id.icms_pmc)});
        }
        produto.findViewById(R.id.closeScreen).performClick();
        assertTrue(produto.isFinishing());

        // A new activity picks 17.5% on page 1 and then moves to page 3. That page must already
        // have 17.5% selected and show 21.62 for Losartana's second row. This shows the rate is
        // shared across pages.
        produto = openFromSearch(1);
        page(produto).findViewById(R.id.icms175).performClick();
        pager(produto).setCurrentItem(3);
        shadowOf(getMainLooper()).idle();
        assertTrue(page(produto).findViewById(R.id.icms175).isSelected());
        assertEquals("21.62", text(row(page(produto), 1), R.id.icms_pf));
        // 17.5% is stored as 175 in Preferences_, and a fresh pager opened on page 4 picks it up.
        assertEquals(175, new Preferences_(RuntimeEnvironment.getApplication()).icms().get().intValue());
        assertTrue(page(openFromSearch(4)).findViewById(R.id.icms175).isSelected());
    }

    @Test
    public void tappedRowShowsItsBarcodeOnly() {
        View page = page(openFromSearch(1));
        View first = row(page, 0);
        View second = row(page, 1);
        // A tap shows only that row's barcode. Tapping another row hides the first, and tapping
        // the shown row again hides it, so at most one barcode is visible.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.barcode).getVisibility());
        first.findViewById(R.id.main_layout).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.barcode).getVisibility());
        // The barcode drawable is named after the product and the row's code.
        assertEquals(R.drawable.cod_barras_atenolol_44003130,
                shadowOf(first.findViewById(R.id.barcode).getBackground()).getCreatedFromResId());
        second.findViewById(R.id.main_layout).performClick();
        assertEquals(View.VISIBLE, second.findViewById(R.id.barcode).getVisibility());
        assertEquals(View.INVISIBLE, first.findViewById(R.id.barcode).getVisibility());
        second.findViewById(R.id.main_layout).performClick();
        assertEquals(View.INVISIBLE, second.findViewById(R.id.barcode).getVisibility());
    }

    @Test
    public void leafletButtonCopiesThePdfAndOpensIt() throws Exception {
        File leaflet = new File(RuntimeEnvironment.getApplication().getString(R.string.novartis_path), "atenolol.pdf");
        // The leaflet is deleted first, so the check proves that opening the pager copies it from
        // the assets.
        leaflet.delete();
        ProdutoActivity_ produto = openFromSearch(1);
        assertTrue(leaflet.exists());
        try (InputStream asset = produto.getAssets().open("atenolol.pdf")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(leaflet.toPath()));
        }
        page(produto).findViewById(R.id.view_pdf).performClick();
        Intent view = next(produto);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.fromFile(leaflet), view.getData());
        // The view intent carries the file URI as data and application/pdf as type, so a PDF
        // viewer can handle it.
        assertEquals("application/pdf", view.getType());
    }

    @Test
    public void novidadesModeHasOnePageALaunchName() {
        // Novidades mode pages through the two launches only, Losartana then Amidalin as in the
        // grid, so position 1 opens on Amidalin.
        ProdutoActivity_ produto = open(ProdutoActivity_.intent(RuntimeEnvironment.getApplication()).isNovidades(true).position(1).get());
        assertEquals(2, pager(produto).getAdapter().getCount());
        assertEquals("Amidalin", text(page(produto), R.id.nome));
        pager(produto).setCurrentItem(0);
        shadowOf(getMainLooper()).idle();
        assertEquals("Losartana", text(page(produto), R.id.nome));
        assertFalse(produto.isFinishing());
    }
}
