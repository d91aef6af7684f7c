#!/bin/bash
# Test setup only, never for a real bus: makes the two network namespaces in which the project talks to
# the bus stand-in (stubs/BusStandIn.java) and starts the stand-in in renbelio-bus.
#   renbelio-pc  10.77.0.1/24 (rbp0)  <- veth ->  renbelio-bus 10.77.0.2/24 (rbd0)
# Nothing in renbelio-pc can reach any other network. Run as root; running it again is harmless.
# Extra arguments go to the stand-in (e.g. --devices 1541,2043). Log: $STANDIN_LOG, pid: $STANDIN_PID.
# Afterwards: ip netns exec renbelio-pc <program>;  stubs/standin-ctl.sh dump;  stubs/netns-down.sh
set -euo pipefail

HERE=$(cd "$(dirname "$0")" && pwd)
LOG=${STANDIN_LOG:-/tmp/renbelio-standin.log}
PIDFILE=${STANDIN_PID:-/tmp/renbelio-standin.pid}

if [ "$(id -u)" != 0 ]; then
	echo "netns-up.sh: needs root" >&2
	exit 1
fi

has_ns() {
	ip netns list | awk '{print $1}' | grep -qx "$1"
}

for ns in renbelio-pc renbelio-bus; do
	has_ns "$ns" || ip netns add "$ns"
done

if ! ip -n renbelio-pc link show rbp0 >/dev/null 2>&1 || ! ip -n renbelio-bus link show rbd0 >/dev/null 2>&1; then
	# a half-made pair is removed first; both ends are created inside their namespaces
	ip -n renbelio-pc link del rbp0 2>/dev/null || true
	ip -n renbelio-bus link del rbd0 2>/dev/null || true
	ip link add rbp0 netns renbelio-pc type veth peer name rbd0 netns renbelio-bus
fi

# 'brd +' is required: without a broadcast address Java reports 0.0.0.0 and the project's broadcasts never arrive
ip -n renbelio-pc addr show dev rbp0 | grep -q 'inet 10.77.0.1/24' || ip -n renbelio-pc addr add 10.77.0.1/24 brd + dev rbp0
ip -n renbelio-bus addr show dev rbd0 | grep -q 'inet 10.77.0.2/24' || ip -n renbelio-bus addr add 10.77.0.2/24 brd + dev rbd0
for ns in renbelio-pc renbelio-bus; do
	ip -n "$ns" link set lo up
done
ip -n renbelio-pc link set rbp0 up
ip -n renbelio-bus link set rbd0 up

running() {
	[ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null && grep -q BusStandIn "/proc/$(cat "$PIDFILE")/cmdline" 2>/dev/null
}

if running; then
	echo "stand-in already running (pid $(cat "$PIDFILE"), log $LOG)"
	exit 0
fi

: >"$LOG"
# 'ip netns exec' execs java itself, so $! is the stand-in's pid
nohup ip netns exec renbelio-bus java "$HERE/BusStandIn.java" "$@" </dev/null >>"$LOG" 2>&1 &
echo $! >"$PIDFILE"

for _ in $(seq 1 300); do
	if grep -q ' READY$' "$LOG"; then
		echo "stand-in up in renbelio-bus (pid $(cat "$PIDFILE"), log $LOG)"
		exit 0
	fi
	if ! running; then
		break
	fi
	sleep 0.1
done
echo "stand-in did not come up; last lines of $LOG:" >&2
tail -n 20 "$LOG" >&2
exit 1
