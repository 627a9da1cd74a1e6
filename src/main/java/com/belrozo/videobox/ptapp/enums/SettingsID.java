package com.belrozo.videobox.ptapp.enums;

/**
 * Codes run from 0 to 11 with no gaps. There is no max, not-set or unknown entry, so 0 is a real
 * setting, SupressGroupAddRemoveNotifications, not an empty value.
 */
public interface SettingsID {
    int SupressGroupAddRemoveNotifications = 0; // Supress Group Add/Remove Notifications
    int AllowToSendMultipleDestinations = 1; // Allows to send multiple destinations
    int BlockDisplayLimitedBanner = 2; // Block displaying limited banner
    int MentionNotInChannelEnhancement = 3; // Enhance mention users not in the channel
    int DisableChannelInstantMeeting = 4; // Disable channel instant meeting
    int EnableChannelInstantMeetingOnlyOwnerAndAdmin = 5; // Enable channel instant meeting for only admin and owner
    int EnableChannelCanAddExternalByDefault = 6; // Enable channel can add external by default
    int EnableDeepInviteLinkV4 = 7; // Enable deep invite link version 4
    int EnableDeepInviteLinkV5 = 8; // Enable deep invite link version 5
    int EnableMemoryMonitor = 9; // Enable memory monitor
    int EnableReducePingInterval = 10; // Enable reducing ping interval
    int EnablePresenceSubZpnsWebSocket = 11; // Enable presence subscribe ZPNS WebSocket
}
