/*
 * Builds a ProductListAdapter on a Context and sets its activity field only when that Context is a
 * ListaCompletaActivity. Any other Context leaves the field as it was and logs a warning. rebind
 * runs the same check for a new Context.
 */
package br.com.garlavio.novartis.adapter;

import android.content.Context;
import android.util.Log;

import br.com.garlavio.novartis.ListaCompletaActivity;

public final class ProductListAdapter_
    extends ProductListAdapter
{

    private Context context_;

    /**
     * Construction goes through getInstance_ only.
     */
    private ProductListAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static ProductListAdapter_ getInstance_(Context context) {
        return new ProductListAdapter_(context);
    }

    private void init_() {
        if (context_ instanceof ListaCompletaActivity) {
            activity = ((ListaCompletaActivity) context_);
        } else {
            Log.w("ProductListAdapter_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext ListaCompletaActivity won't be populated"));
        }
    }

    /**
     * A new Context that is not a ListaCompletaActivity does not clear the earlier activity.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
