/*
 * Clickable span for an entity name inside text. It draws as plain black text without an
 * underline. On a tap it posts an AttachScreenEvent on the default EventBus, carrying a Screen
 * built from the stored id and name and the flow callback.
 */
package com.melrodex.shots.ui.components;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.melrodex.shots.Screen;
import com.melrodex.shots.api.flow.FlowEvent;
import com.melrodex.shots.events.AttachScreenEvent;
import com.melrodex.shots.timeline.IdAndName;

public class ScreenLinkSpan2 extends ClickableSpan
{
  private FlowEvent flowCallback;
  private final long entityId;
  private final String entityName;

  public ScreenLinkSpan2(long paramLong, String paramString, FlowEvent paramFlowEvent)
  {
    this.entityId = paramLong;
    this.entityName = paramString;
    this.flowCallback = paramFlowEvent;
  }

  @Override
  public void updateDrawState(TextPaint paramTextPaint)
  {
    super.updateDrawState(paramTextPaint);
    paramTextPaint.setUnderlineText(false);
    // -16777216 is opaque black (0xFF000000); it overrides the link colour set by super.
    paramTextPaint.setColor(-16777216);
  }

  @Override
  public void onClick(View paramView)
  {
    // The id and name are wrapped in IdAndName and then read back in the same order for the Screen
    // constructor.
    IdAndName localIdAndName = new IdAndName(this.entityId, this.entityName);
    Screen localScreen = new Screen(5, localIdAndName.name, localIdAndName.id);
    localScreen.flow = this.flowCallback;
    // The span does not switch screens itself; whichever subscriber handles AttachScreenEvent
    // does.
    de.greenrobot.event.EventBus.getDefault().post(new AttachScreenEvent(localScreen));
  }
}
