/*
 * Describes a tile with an icon (resource id or URL), a name, a count and click behaviour. click()
 * first drops double clicks detected by DoubleClickUtils. It then runs the OnClick callback only
 * when one is set and the optional CheckClickable gate is either absent or returns true. The
 * static startActivity launches an activity and adds each Extra to the Intent.
 */
package com.syrorix.pms.core.model;

import android.content.Context;
import android.content.Intent;

import com.syrorix.util.DoubleClickUtils;

public class ModuleInfo
{
	public int iconRes;
	public String iconUrl;
	public String name;
	public int count;
	public CheckClickable clickable;//点击前判断是否能够点击
	public OnClick click;

	public OnClick getClick()
	{
		return click;
	}

	public CheckClickable getClickable()
	{
		return clickable;
	}

	public int getCount()
	{
		return count;
	}

	public int getIconRes()
	{
		return iconRes;
	}

	public String getIconUrl()
	{
		return null == iconUrl ? "" : iconUrl;
	}

	public String getName()
	{
		return null == name ? "" : name;
	}

	public ModuleInfo setClick(OnClick click)
	{
		this.click = click;
		return this;
	}

	public ModuleInfo setClickable(CheckClickable clickable)
	{
		this.clickable = clickable;
		return this;
	}

	public ModuleInfo setCount(int count)
	{
		this.count = count;
		return this;
	}

	public ModuleInfo setIconRes(int iconRes)
	{
		this.iconRes = iconRes;
		return this;
	}

	public ModuleInfo setIconUrl(String iconUrl)
	{
		this.iconUrl = iconUrl;
		return this;
	}

	public ModuleInfo setName(String name)
	{
		this.name = name;
		return this;
	}

	public void click()
	{
		// A rapid second tap returns here, before clickable() is ever evaluated for it.
		if(DoubleClickUtils.isDoubleClick())
		{
			return;
		}
		if(null != click)
		{
			if(null == clickable)
			{
				click.click();
			}
			else
			{
				if(clickable.clickable())
				{
					click.click();
				}
			}
		}
	}

	public interface CheckClickable
	{
		boolean clickable();
	}

	public interface OnClick
	{
		void click();
	}

	public static void startActivity(Context mContext, Class clz, Extra... extras)
	{
		Intent intent = new Intent(mContext, clz);
		if(null != extras)
		{
			for(Extra e : extras)
			{
				// key and value are read from the fields directly, so getValue's "" fallback is
				// not applied.
				intent.putExtra(e.key, e.value);
			}
		}
		mContext.startActivity(intent);
	}
}
