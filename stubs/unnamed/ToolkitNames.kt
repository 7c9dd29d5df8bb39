/* Joins renamed UI-toolkit names to the real Compose classes with the same members. */
package unnamed

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.PressInteraction

typealias Event = androidx.compose.foundation.interaction.Interaction
typealias PressStarted = PressInteraction.Press
typealias PressReleased = PressInteraction.Release
typealias PressCancelled = PressInteraction.Cancel
typealias HoverEntered = HoverInteraction.Enter
typealias HoverExited = HoverInteraction.Exit
typealias FocusGained = FocusInteraction.Focus
typealias FocusLost = FocusInteraction.Unfocus
typealias UserInputSource = androidx.compose.foundation.MutatePriority
