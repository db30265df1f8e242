/*
 * Robolectric tests for the launches grid and the full price list. Both read rows through the
 * views' own adapters and ProductTest's text helper. The list test walks the five ICMS buttons in
 * order. It then checks that the chosen rate is saved in Preferences_ and restored on a fresh
 * activity. The email test deletes the PDF first, so only the activity's start can recreate it.
 */
package br.com.garlavio.novartis;

import static br.com.garlavio.novartis.ProductTest.text;
import static br.com.garlavio.novartis.StartAndLoginTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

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
public class NovidadesListaTest {

    @Test
    public void novidadesShowsOneTileALaunchNameAndOpensItsPage() {
        NovidadesActivity_ novidades = Robolectric.setupActivity(NovidadesActivity_.class);
        GridView grid = (GridView) novidades.findViewById(R.id.listNews);
        assertEquals(2, grid.getAdapter().getCount());
        // The view for position 1 is built by reusing the tile from position 0 as convertView. The
        // adapter must therefore rebind a recycled view rather than keep its old text.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("Losartana", text(tile, R.id.medicamento_name));
        View amidalin = grid.getAdapter().getView(1, tile, grid);
        assertEquals("Amidalin", text(amidalin, R.id.medicamento_name));
        // performItemClick with position 1 and id 1 fires the grid's item listener as a tap would.
        // The started intent flags novidades mode and carries the position.
        grid.performItemClick(amidalin, 1, 1);
        Intent intent = next(novidades);
        assertEquals(ProdutoActivity_.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("isNovidades", false));
        assertEquals(1, intent.getIntExtra("position", -1));
    }

    /** Each row as "code name ingredient PF PMC", through the list's own adapter. */
    private static String rows(ListaCompletaActivity_ lista) {
        ListView list = (ListView) lista.findViewById(R.id.lista_produtos);
        ListAdapter adapter = list.getAdapter();
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            rows.append(text(row, R.id.codigo)).append(' ').append(text(row, R.id.medicamento)).append(' ')
                    .append(text(row, R.id.farmaco)).append(' ').append(text(row, R.id.pf)).append(' ')
                    .append(text(row, R.id.pmc)).append('\n');
        }
        return rows.toString();
    }

    @Test
    public void listaCompletaListsEveryRowSortedAtTheChosenRate() {
        ListaCompletaActivity_ lista = Robolectric.setupActivity(ListaCompletaActivity_.class);
        // Rows are grouped by name in alphabetical order, with codes ascending within a name. A
        // dash marks a missing ingredient. The launch prices equal the 20% column below, so with
        // no saved rate the list shows 20%.
        assertEquals("49024885 Amidalin - 9,76 13,17\n"
                + "44003130 Atenolol atenolol 5,95 8,03\n"
                + "44003358 Atenolol atenolol 8,92 12,05\n"
                + "44006439 Atenolol atenolol 11,78 15,90\n"
                + "44055275 Desogestrel desogestrel 7,50 10,12\n"
                + "44047932 Losartana losartana potássica 14,28 19,28\n"
                + "44047956 Losartana losartana potássica 21,90 29,56\n"
                + "44069062 Sertralina cloridrato de sertralina 26,30 35,50\n", rows(lista));

        int[] buttons = {R.id.icms12, R.id.icms17, R.id.icms175, R.id.icms18, R.id.icms20};
        String[] labels = {"12", "17", "17,5", "18", "20"};
        // These are the expected PF and PMC of row 44003358 for each rate, in button order. At 12%
        // that row has no price, so both cells read N/A.
        String[] atenolol50 = {"N/A N/A", "8,77 11,85", "8,81 11,90", "8,85 11,95", "8,92 12,05"};
        for (int i = 0; i < buttons.length; i++) {
            lista.findViewById(buttons[i]).performClick();
            // The label is "ICMS ", a newline, a space, and the rate with a comma decimal, e.g.
            // "17,5%".
            assertEquals("ICMS \n " + labels[i] + "%", text(lista.getWindow().getDecorView(), R.id.icms));
            for (int button : buttons) {
                // Exactly one button is selected: the one just pressed.
                assertEquals(button == buttons[i], lista.findViewById(button).isSelected());
            }
            assertTrue(rows(lista).contains("44003358 Atenolol atenolol " + atenolol50[i] + "\n"));
        }
        lista.findViewById(R.id.icms18).performClick();
        assertEquals(18, new Preferences_(lista).icms().get().intValue());
        // A new activity reads the saved rate and preselects the same button.
        assertTrue(Robolectric.setupActivity(ListaCompletaActivity_.class).findViewById(R.id.icms18).isSelected());
    }

    @Test
    public void sendEmailOffersAChooserWithTheListPdfAttached() throws Exception {
        // The PDF is copied into the folder named by the novartis_path string resource. Deleting
        // it first proves that the activity's setup writes the file.
        File pdf = new File(RuntimeEnvironment.getApplication().getString(R.string.novartis_path), "lista_completa_1.pdf");
        pdf.delete();
        ListaCompletaActivity_ lista = Robolectric.setupActivity(ListaCompletaActivity_.class);
        try (InputStream asset = lista.getAssets().open("lista_completa_1.pdf")) {
            // The copy must match the bundled asset byte for byte.
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(pdf.toPath()));
        }
        lista.findViewById(R.id.sendEmail).performClick();
        Intent chooser = next(lista);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND whose stream is a file URI for the copied PDF.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(pdf), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
