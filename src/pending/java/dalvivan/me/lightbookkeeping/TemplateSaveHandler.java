/*
 * A one-argument callable that reads the amount text, the remark text and the auto-use switch
 * state and submits them through TemplateFragment. When no template is being edited it calls
 * submitTemplate. Otherwise it calls submitTransfer and also passes the template held by
 * templateToEdit. Both paths pass 0.0 as the third argument.
 */
package dalvivan.me.lightbookkeeping;

import androidx.appcompat.widget.AppCompatEditText;

import dalvivan.me.base.database.forlist.TemplateWithProperty;
import dalvivan.me.base.view.TintSwitch;

public final class TemplateSaveHandler extends oOoDOoO implements oOooo0oD {
    public final AppCompatEditText moneyInput;
    public final AppCompatEditText remarkInput;
    public final TintSwitch autoUseSwitch;
    public final TemplateFragment fragment;
    public final TemplateWithProperty templateToEdit;

    @Override
    public Object invoke(Object p1) {
        this.invoke((DDD0) p1);
        return O00DO0oOO.OOO;
    }

    public final void invoke(DDD0 it) {
        oDO0ODDD.D00O0Oo(it, "it");
        // The text is read from the inputs at invocation time, not at construction, so edits made
        // after this handler was created are included.
        if (this.templateToEdit == null) {
            TemplateFragment.submitTemplate(this.fragment,
                    ViewUtils.getTextContent(this.moneyInput),
                    0.0D,
                    ViewUtils.getTextContent(this.remarkInput),
                    this.autoUseSwitch.isChecked());
        } else {
            TemplateFragment.submitTransfer(this.fragment,
                    ViewUtils.getTextContent(this.moneyInput),
                    0.0D,
                    ViewUtils.getTextContent(this.remarkInput),
                    this.autoUseSwitch.isChecked(), this.templateToEdit.getTemplate());
        }
    }

    public TemplateSaveHandler(AppCompatEditText moneyInput, AppCompatEditText remarkInput,
                               TintSwitch autoUseSwitch, TemplateFragment fragment,
                               TemplateWithProperty templateToEdit) {
        super(1);
        this.moneyInput = moneyInput;
        this.remarkInput = remarkInput;
        this.autoUseSwitch = autoUseSwitch;
        this.fragment = fragment;
        this.templateToEdit = templateToEdit;
    }
}
