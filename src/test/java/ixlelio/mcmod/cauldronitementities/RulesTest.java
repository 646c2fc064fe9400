/*
 * Unit checks of rules that need no loaded game: the config validators for regex text and block
 * class names, and how CombinedItemHandler maps one flat slot index onto a list of handlers. The
 * handlers are JDK dynamic proxies, so no game item handler is needed.
 */
package ixlelio.mcmod.cauldronitementities;

import java.lang.reflect.Proxy;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

import ixlelio.mcmod.cauldronitementities.misc.CIEUtils;
import ixlelio.mcmod.cauldronitementities.misc.CombinedItemHandler;

class RulesTest {
    @Test
    void configValidators() {
        assertTrue(CIEUtils.isValidRegex("\\bcau?ldron\\b"));
        // An unclosed group does not compile as a pattern, so the validator rejects it.
        assertFalse(CIEUtils.isValidRegex("(cauldron"));
        assertTrue(CIEUtils.isValidBlockClass(AbstractCauldronBlock.class.getName()));
        // A class that exists but is not a block is refused, and so is a name that cannot be
        // loaded.
        assertFalse(CIEUtils.isValidBlockClass(String.class.getName()));
        assertFalse(CIEUtils.isValidBlockClass("no.such.Block"));
    }

    /** A handler of the given slots whose slot i holds i + 1 of the item named name. */
    private static IItemHandler handler(String name, int slots) {
        // Any call other than getSlots is answered as getStackInSlot, with args[0] read as the
        // slot, so slot 1 gives 2 of the item.
        return (IItemHandler) Proxy.newProxyInstance(IItemHandler.class.getClassLoader(), new Class<?>[] {IItemHandler.class},
                (proxy, method, args) -> method.getName().equals("getSlots") ? slots : new ItemStack(new Item(name, 64), (int) args[0] + 1));
    }

    @Test
    void combinedItemHandlerRoutesEachIndex() {
        var combined = new CombinedItemHandler(List.of(handler("a", 2), handler("b", 0), handler("c", 3)));
        assertEquals(5, combined.getSlots());
        // Index 2 is past the 2 slots of a and the empty b, so it lands on slot 0 of c, which
        // prints as 1 c.
        assertEquals(List.of("1 a", "2 a", "1 c", "2 c", "3 c"), List.of(0, 1, 2, 3, 4).stream().map(i -> combined.getStackInSlot(i).toString()).toList());
        // 5 equals the slot total, so one past the end throws, as a negative index does.
        assertThrows(IndexOutOfBoundsException.class, () -> combined.getStackInSlot(5));
        assertThrows(IndexOutOfBoundsException.class, () -> combined.getStackInSlot(-1));
    }
}
