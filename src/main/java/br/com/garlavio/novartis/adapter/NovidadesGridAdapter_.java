/*
 * Creates a NovidadesGridAdapter for a Context and fills its activity field when that Context is a
 * NovidadesActivity. For any other Context the field is not touched and a warning is logged.
 * rebind repeats this check against a new Context.
 */
package br.com.garlavio.novartis.adapter;

import android.content.Context;
import android.util.Log;

import br.com.garlavio.novartis.NovidadesActivity;

public final class NovidadesGridAdapter_
    extends NovidadesGridAdapter
{

    private Context context_;

    /**
     * Private, so instances come only from getInstance_.
     */
    private NovidadesGridAdapter_(Context context) {
        context_ = context;
        init_();
    }

    public static NovidadesGridAdapter_ getInstance_(Context context) {
        return new NovidadesGridAdapter_(context);
    }

    private void init_() {
        if (context_ instanceof NovidadesActivity) {
            activity = ((NovidadesActivity) context_);
        } else {
            Log.w("NovidadesGridAdapter_", ("Due to Context class "+ context_ .getClass().getSimpleName()+", the @RootContext NovidadesActivity won't be populated"));
        }
    }

    /**
     * A non-matching Context only logs, so activity keeps whatever value it held before.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
