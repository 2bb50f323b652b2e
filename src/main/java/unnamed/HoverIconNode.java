/*
 * Applies a hover pointer icon to the view held by the ViewIconService that is read through the
 * ICON_SERVICE local, and substitutes ResultUtils.DEFAULT_ICON for a null icon. When no service is
 * found, nothing is applied. The traverse key is the hover icon's class-name string.
 */
package unnamed;

public final class HoverIconNode extends HoverIconBase {
   @Override
   public final void applyIcon(HoverIcon icon) {
      IconService service = (IconService)Flags.currentValueOf(this, Locals.ICON_SERVICE);
      if (service != null) {
         ViewIconService viewService = (ViewIconService)service;
         Object resolved = icon;
         if (icon == null) {
            resolved = ResultUtils.DEFAULT_ICON;
         }

         IconApplier.INSTANCE.apply(viewService.view, (HoverIcon)resolved);
      }

   }

   @Override
   public final Object traverseKey() {
      return "androidx.compose.ui.input.pointer.PointerHoverIcon";
   }

   public HoverIconNode(NodeInput input, NodeCallback callback) {
      super(input, callback);
   }
}
