/*
 * Wraps a KeyListener and lets NotePreview.handleDelete act first on Delete and Forward Delete.
 * Every other call goes straight to the wrapped listener.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

/** Wraps a KeyListener and handles delete and forward-delete presses before delegating. */
public final class DeleteKeyListener implements KeyListener {

    public final KeyListener delegate;

    public DeleteKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable text, int meta) {
        delegate.clearMetaKeyState(view, text, meta);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        boolean changed;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DEL:
                changed = NotePreview.handleDelete(text, event, false);
                break;
            case KeyEvent.KEYCODE_FORWARD_DEL:
                changed = NotePreview.handleDelete(text, event, true);
                break;
            default:
                changed = false;
                break;
        }

        // When handleDelete changed the text, the meta key state is adjusted as it is after any
        // consumed keypress, and the delegate never sees the event.
        if (changed) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(text);
            return true;
        }
        // In every other case the delegate decides, so a delete key that handleDelete declined
        // still reaches it.
        if (delegate.onKeyDown(view, text, keyCode, event)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable text, KeyEvent event) {
        return delegate.onKeyOther(view, text, event);
    }

    @Override
    public final boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) {
        return delegate.onKeyUp(view, text, keyCode, event);
    }
}
