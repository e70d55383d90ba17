/*
 * Screen for the void-sack menu; its constructor takes the menu, player inventory and title that a
 * menu screen factory supplies, and uses none of them.
 */
package dalvevio.constructionwand.client.screen;

import dalvevio.constructionwand.containers.ContainerVoidSack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class ScreenVoidSack extends Screen {
	public ScreenVoidSack(ContainerVoidSack menu, Inventory playerInventory, Component title) {}
}
