/*
 * Connects AddNoteActivity's note field and save button to their views and routes save clicks to
 * onViewClicked; unbind undoes both.
 */
package com.cynelio.omipay.ui.activity.home;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynelio.omipay.R;
import com.cynelio.omipay.widget.ClearEditText;

public class AddNoteActivity_ViewBinding implements Unbinder {
  private AddNoteActivity target;

  private View view7f090072;

  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    // Uses the window's decor view as the root, so the views are searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddNoteActivity_ViewBinding(final AddNoteActivity target, View source) {
    this.target = target;

    View view;
    target.cetAddNote = Utils.findRequiredViewAsType(source, R.id.cet_add_note, "field 'cetAddNote'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add_note_save, "field 'btnAddNoteSave' and method 'onViewClicked'");
    target.btnAddNoteSave = Utils.castView(view, R.id.btn_add_note_save, "field 'btnAddNoteSave'", Button.class);
    view7f090072 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddNoteActivity target = this.target;
    // A second unbind throws. Clearing the listener stops the button from holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cetAddNote = null;
    target.btnAddNoteSave = null;

    view7f090072.setOnClickListener(null);
    view7f090072 = null;
  }
}
