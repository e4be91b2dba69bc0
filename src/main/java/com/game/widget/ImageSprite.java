/*
 * Draws one texture centred in the widget's bounds, between beforePaint and afterPaint. Unless
 * hideBackground is set, it clips drawing to where the current clip and the bounds overlap. It
 * keeps the earlier clip in clipBounds and restores it afterwards, so later widgets are not
 * clipped.
 */
package com.game.widget;

import engine.core.gfx.RenderContext;
import engine.core.gfx.Texture;

/**
 * 精灵类，负责处理图片资源的渲染
 */
public final class ImageSprite extends Widget {
	
	public Texture image;
	
	public boolean hideBackground = false;
	
	public int slot = 0;
	
	public ImageSprite(Texture sprite) {
		bounds = new Bounds(RectFactory.rect(0, 0));
		anchor = 3;
		visible = true;
		mode = -1;
		
		// A null sprite leaves image null, and paint then draws nothing.
		if (sprite != null) {
			image = sprite;
		}
	}
	
	@Override
	public final void paint(RenderContext g) {
		
		if (image != null && visible) {
			beforePaint();
			
			//未设置hideBackground时按控件边界裁剪
			if (!hideBackground) {
				short[] originClip = RenderContext.getClip();
				clipBounds = new Bounds(originClip);
				
				Bounds intersect = clipBounds.intersect(bounds);
				//裁剪显示区域
				g.setClip(intersect.getX(), intersect.getY(), intersect.getWidth(), intersect.getHeight());
			}
			
			//以控件中心为锚点绘制图片
			g.drawImage(image, bounds.x + offsetX + bounds.width / 2, bounds.y + offsetY + bounds.height / 2, 3);
			
			
			//重置可显示的区域，防止影响到其他不相关的显示。
			if (!hideBackground) {
				g.setClip(clipBounds.getX(), clipBounds.getY(), clipBounds.getWidth(), clipBounds.getHeight());
			}
			
			afterPaint();
		}
	}




}
