package app.dialog;

/**
 * Runnable that closes the held dialog; any exception from dismiss is swallowed so a late call
 * cannot crash the caller.
 */
public class DismissTask implements Runnable {
    public final DialogHolder holder;

    public DismissTask(DialogHolder dlg) {
        this.holder = dlg;
    }

    @Override
    public void run() {
        try {
            holder.dialog.dismiss();
        } catch (Exception e) {
            // the dialog may already be gone together with its window
        }
    }
}
