// Stand-in for Minecraft's creative tab: a title, an icon and the contents its generator accepts.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;

public record CreativeModeTab(Component getDisplayName, Supplier<ItemStack> icon, BiConsumer<ItemDisplayParameters, Consumer<Item>> displayItems) {
    public static Builder builder() {
        return new Builder(null, null, null);
    }

    public ItemStack getIconItem() {
        // Calls the supplier each time; Minecraft calls it once and caches the stack.
        return icon.get();
    }

    /** Built anew, as the game does when the tab is shown. */
    public List<ItemStack> getDisplayItems() {
        List<ItemStack> items = new ArrayList<>();
        // Keeps duplicates; Minecraft throws when the same stack is added twice.
        displayItems.accept(new ItemDisplayParameters(), item -> items.add(new ItemStack(item)));
        return items;
    }

    public record ItemDisplayParameters() {
    }

    public record Builder(Component title, Supplier<ItemStack> icon, BiConsumer<ItemDisplayParameters, Consumer<Item>> displayItems) {
        public Builder title(Component title) {
            return new Builder(title, icon, displayItems);
        }

        public Builder icon(Supplier<ItemStack> icon) {
            return new Builder(title, icon, displayItems);
        }

        public Builder displayItems(BiConsumer<ItemDisplayParameters, Consumer<Item>> displayItems) {
            return new Builder(title, icon, displayItems);
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(title, icon, displayItems);
        }
    }
}
