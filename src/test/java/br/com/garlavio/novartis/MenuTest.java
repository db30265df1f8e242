/*
 * Robolectric tests for the shared bottom menu and for the home screen's sliding search pane with
 * its filterable product list. The helpers click, names and tapName are also used by ProductTest.
 * click and tapName idle the main looper after each tap, so posted work such as a dialog or a
 * started intent is in place before anything is checked. The expected names and counts are fixed
 * literals, so they must match the product data the app ships with.
 */
package br.com.garlavio.novartis;

import static android.os.Looper.getMainLooper;
import static br.com.garlavio.novartis.StartAndLoginTest.assertOpens;
import static br.com.garlavio.novartis.StartAndLoginTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Spinner;

import br.com.garlavio.novartis.model.Medicamento;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * BUTTONS and SCREENS are parallel arrays: entry i of one pairs with entry i of the other.
     * Both must keep the same order and the same length, five each, with home first.
     */
    private static final int[] BUTTONS = {R.id.home, R.id.beneficios, R.id.infos, R.id.lista, R.id.novidades};
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(HomeActivity_.class,
            BeneficiosActivity_.class, IconesActivity_.class, ListaCompletaActivity_.class, NovidadesActivity_.class);

    /**
     * Idling the main looper runs anything the click posted, so a dialog or started intent exists
     * before the caller looks for it.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Reads the product names in adapter order, so assertions check both the filtered set and its
     * order.
     */
    static List<String> names(Activity activity) {
        ListView list = (ListView) activity.findViewById(R.id.products_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((Medicamento) list.getAdapter().getItem(i)).getNome());
        }
        return names;
    }

    /** Taps a name of the search pane's list and returns what it starts. */
    static Intent tapName(Activity activity, int position) {
        ListView list = (ListView) activity.findViewById(R.id.products_list);
        // The row is built fresh from the adapter with no recycled view. Its main_layout child is
        // then clicked, as a tap on that row would be.
        list.getAdapter().getView(position, null, list).findViewById(R.id.main_layout).performClick();
        shadowOf(getMainLooper()).idle();
        return next(activity);
    }

    @Test
    public void eachMenuButtonOpensItsScreenBehindTheDialogAndNothingOnItsOwn() {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        // The loop starts at 1 because BUTTONS[0] is home and the activity is already home. Each
        // other button must start its screen and show a dialog. That dialog is dismissed so the
        // next button's dialog becomes the latest.
        for (int i = 1; i < BUTTONS.length; i++) {
            click(home, BUTTONS[i]);
            assertOpens(SCREENS.get(i), home);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.dismiss();
        }
        // In the second pass, each screen's own button must start nothing and show no dialog.
        // Resetting ShadowDialog first stops the previous screen's dialog from counting as the
        // latest.
        for (int i = 0; i < BUTTONS.length; i++) {
            ShadowDialog.reset();
            Activity own = Robolectric.setupActivity(SCREENS.get(i));
            click(own, BUTTONS[i]);
            assertNull(next(own));
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /** Draws the window for a second of frames, which moves the sliding pane on. */
    private static void drawFrames(Activity activity) {
        // The loop runs 60 frames of 16 ms each, moving the clock 960 ms in all. The 1x1 bitmap
        // only gives draw a target, since no pixels are read.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    @Test
    public void buscaOpensThePaneAndTheMaskFollowsTheSlide() {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        SlidingPaneLayout pane = (SlidingPaneLayout) home.findViewById(R.id.sp);
        View mask = home.findViewById(R.id.mask);
        assertEquals(View.GONE, mask.getVisibility());
        click(home, R.id.busca);
        drawFrames(home);
        assertTrue(pane.isOpen());
        assertEquals(View.VISIBLE, mask.getVisibility());
        // Fully open, the mask is shown with alpha 250 of 255. After closing it is gone with alpha
        // 0. Only these two ends of the slide are checked.
        assertEquals(250, ((ColorDrawable) mask.getBackground()).getAlpha());
        pane.closePane();
        drawFrames(home);
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(0, ((ColorDrawable) mask.getBackground()).getAlpha());
    }

    @Test
    public void searchListNarrowsByEachFilter() {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        List<String> all = Arrays.asList("Amidalin", "Atenolol", "Desogestrel", "Losartana", "Sertralina");
        assertEquals(all, names(home));
        // Each entry pairs a checkbox with the names it alone leaves, written as List.toString
        // prints them. Unchecking restores the full list, so boxes are tried one at a time and
        // never combined.
        Object[][] boxes = {{R.id.check_exclusivo, "[Atenolol]"}, {R.id.check_semiexclusivo, "[Losartana]"},
                {R.id.check_lancamentos, "[Amidalin, Losartana]"}, {R.id.check_farma, "[Atenolol, Desogestrel]"}};
        for (Object[] box : boxes) {
            CheckBox check = (CheckBox) home.findViewById((int) box[0]);
            check.setChecked(true);
            assertEquals(box[1], names(home).toString());
            check.setChecked(false);
            assertEquals(all, names(home));
        }

        Spinner linha = (Spinner) home.findViewById(R.id.spinner_linha);
        Spinner especialidade = (Spinner) home.findViewById(R.id.spinner_especialidade);
        assertEquals("Linha", linha.getAdapter().getItem(0));
        // Each spinner holds a header item at index 0 plus three choices. Selecting index 0 again
        // clears that filter, which is why linha is reset before especialidade is chosen.
        assertEquals(4, linha.getAdapter().getCount());
        assertEquals("Especialidade", especialidade.getAdapter().getItem(0));
        assertEquals(4, especialidade.getAdapter().getCount());
        linha.setSelection(2);
        shadowOf(getMainLooper()).idle();
        assertEquals("OTC", linha.getSelectedItem());
        assertEquals("[Amidalin]", names(home).toString());
        linha.setSelection(0);
        especialidade.setSelection(3);
        shadowOf(getMainLooper()).idle();
        assertEquals("Neurologia", especialidade.getSelectedItem());
        assertEquals("[Sertralina]", names(home).toString());
        especialidade.setSelection(0);
        shadowOf(getMainLooper()).idle();

        SearchView search = (SearchView) home.findViewById(R.id.search);
        // The query "TR" keeps Desogestrel and Sertralina, so the expected match ignores case and
        // looks anywhere in the name.
        search.setQuery("TR", false);
        assertEquals("[Desogestrel, Sertralina]", names(home).toString());
        // list_empty is gone while rows remain and becomes visible once the query leaves none.
        assertEquals(View.GONE, home.findViewById(R.id.list_empty).getVisibility());
        search.setQuery("xyz", false);
        assertTrue(names(home).isEmpty());
        assertEquals(View.VISIBLE, home.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void tappedNameOpensTheProductPagerOnIt() {
        HomeActivity_ home = Robolectric.setupActivity(HomeActivity_.class);
        ((CheckBox) home.findViewById(R.id.check_lancamentos)).setChecked(true);
        Intent intent = tapName(home, 1);
        assertEquals(ProdutoActivity_.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        Medicamento[] sent = new Gson().fromJson(intent.getStringExtra("medicamentosListString"), Medicamento[].class);
        assertEquals("Losartana", sent[1].getNome());
        assertEquals(2, sent.length);
        // The pager starts with the menu dialog still showing, as the menu buttons' screens do.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
