#!/bin/bash
# Sends one control line to the bus stand-in (UDP 127.0.0.1:7000 inside renbelio-bus) and prints its answer.
# Test setup only. Run as root, from any namespace, e.g.
#   stubs/standin-ctl.sh offline 1541 | online 1541 | reboot 2192 | click 3510 17 | humidity 1541 88 62.5 | dump
set -uo pipefail

PORT=${STANDIN_CTL_PORT:-7000}
if [ $# -eq 0 ]; then
	set -- help
fi
exec ip netns exec renbelio-bus bash -c '
	exec 3<>/dev/udp/127.0.0.1/'"$PORT"' || exit 1
	printf "%s\n" "$*" >&3
	timeout 3 dd bs=65536 count=1 status=none <&3 || echo "no answer from the stand-in (is it running? stubs/netns-up.sh)" >&2
' standin-ctl "$@"
